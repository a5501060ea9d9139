/*
 * Declares the view fields of a panel with a container, four texts and confirm and cancel buttons,
 * and leaves binding a QueryConditionsPresenter to subclasses through setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.QueryConditionsPresenter;

public abstract class CommentPanelBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView firstText;
    public final TextView fourthText;
    public final Button confirmButton;
    public final Button cancelButton;
    public QueryConditionsPresenter mViewModel;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Arguments are positional: the container, then the first to fourth text, then confirm, then
     * cancel. Swapping the two Buttons or any two TextViews still compiles but binds the wrong
     * view.
     */
    public CommentPanelBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, Button button, Button button2) {
        super(obj, view, i);
        this.container = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.confirmButton = button;
        this.cancelButton = button2;
    }

    public abstract void setViewModel(QueryConditionsPresenter queryConditionsPresenter);
}
