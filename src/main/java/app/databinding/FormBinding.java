/*
 * Abstract data-binding base that exposes a title text view, an input field and two buttons as
 * final fields, and declares a presenter variable that a concrete subclass sets through setModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import account.login.ForgetPwdValidationPresenter;

public abstract class FormBinding extends ViewDataBinding {
    public ForgetPwdValidationPresenter model;
    public final TextView titleText;
    public final Button submitButton;
    public final EditText inputText;
    public final Button cancelButton;

    public FormBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
            Button submitButton, EditText inputText, Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.inputText = inputText;
        this.cancelButton = cancelButton;
    }

    /**
     * Left abstract so the subclass decides how the presenter is recorded and when the views are
     * refreshed; the public model field has no change tracking here.
     */
    public abstract void setModel(ForgetPwdValidationPresenter model);
}
