/*
 * Abstract base for a binding that holds twelve views handed in by a subclass constructor, plus a
 * ForgetPwdPresenter view model field. It stores the views once in final fields and leaves setting
 * the view model to subclasses through setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.login.ForgetPwdPresenter;

public abstract class EmotionBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView emojiIconView;
    public final ImageView navIconView;
    public final LinearLayout navLayout;
    public final TextView countView;
    public final EditText inputView;
    public final TextView sendLabelView;
    public final Button sendButton;
    public final EditText nameInputView;
    public final LinearLayout bottomLayout;
    public final ImageView closeView;
    /**
     * Public and not final, so unlike the view fields it can be replaced after construction.
     */
    public ForgetPwdPresenter viewModel;

    /**
     * Passes bindingComponent, root and localFieldCount to ViewDataBinding unchanged, then copies
     * each view argument into its field; no argument is checked for null, and same-typed ImageView
     * or EditText parameters only compile-check by type, not position.
     */
    public EmotionBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, ImageView emojiIconView, ImageView navIconView, LinearLayout navLayout, TextView countView, EditText inputView, TextView sendLabelView, Button sendButton, EditText nameInputView, LinearLayout bottomLayout, ImageView closeView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.emojiIconView = emojiIconView;
        this.navIconView = navIconView;
        this.navLayout = navLayout;
        this.countView = countView;
        this.inputView = inputView;
        this.sendLabelView = sendLabelView;
        this.sendButton = sendButton;
        this.nameInputView = nameInputView;
        this.bottomLayout = bottomLayout;
        this.closeView = closeView;
    }

    /**
     * Subclasses decide how a new view model is stored and how a rebind is triggered.
     */
    public abstract void setViewModel(ForgetPwdPresenter viewModel);
}
