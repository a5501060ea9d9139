/*
 * Abstract base that holds three EditTexts and a Button passed in by a subclass, plus a public
 * ChangePasswordPresenter view model that subclasses set through setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.my.task.account.ChangePasswordPresenter;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public final EditText phoneInput;
    public final EditText codeInput;
    public final EditText passwordInput;
    public final Button loginButton;
    public ChangePasswordPresenter viewModel;

    /**
     * The three inputs share the EditText type, so the subclass must pass phone, code and password
     * in this position order; a swap would not fail at compile time or at runtime.
     */
    public LoginBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText phoneInput, EditText codeInput, EditText passwordInput, Button loginButton) {
        super(bindingComponent, root, localFieldCount);
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
    }

    public abstract void setViewModel(ChangePasswordPresenter viewModel);
}
