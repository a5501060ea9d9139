/*
 * Abstract base that keeps eight views in final fields and a public ScreeningTeacherPresenter view
 * model; subclasses pass the views in through the constructor and implement setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.user.relation.ScreeningTeacherPresenter;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final EditText inputView;
    public final Button confirmButton;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView hintView;
    public final Button actionButton;
    /**
     * Mutable, unlike the view fields; setViewModel is the setter subclasses must provide for it.
     */
    public ScreeningTeacherPresenter viewModel;

    /**
     * Hands the first three arguments to ViewDataBinding and stores each view as given, in
     * parameter order; the two Buttons and three TextViews share types, so a swapped argument
     * still compiles.
     */
    public FormBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView imageView, EditText inputView, Button confirmButton, TextView labelView, TextView valueView, TextView hintView, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.inputView = inputView;
        this.confirmButton = confirmButton;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(ScreeningTeacherPresenter viewModel);
}
