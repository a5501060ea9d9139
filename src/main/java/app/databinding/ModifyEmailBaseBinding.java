/*
 * Abstract base storing a title TextView, two Buttons and three EditTexts passed by a subclass,
 * with a ModifyEmailPresenter view model set through the abstract setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.my.task.account.ModifyEmailPresenter;

public abstract class ModifyEmailBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final Button codeButton;
    public final EditText emailInput;
    public final Button regButton;
    public final EditText codeInput;
    public final EditText passwordInput;
    public ModifyEmailPresenter viewModel;

    /**
     * Two Buttons and three EditTexts share types, so a subclass that passes them in the wrong
     * position compiles and runs with views in the wrong fields.
     */
    public ModifyEmailBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, Button codeButton, EditText emailInput, Button regButton, EditText codeInput, EditText passwordInput) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.codeButton = codeButton;
        this.emailInput = emailInput;
        this.regButton = regButton;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(ModifyEmailPresenter viewModel);
}
