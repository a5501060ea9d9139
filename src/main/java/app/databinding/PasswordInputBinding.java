/*
 * Holds three text inputs and two buttons, each passed once by a subclass constructor into a final
 * field. A phone-change presenter field sits alongside, filled by subclasses through setModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class PasswordInputBinding extends ViewDataBinding {
    public final EditText firstInput;
    public final Button firstButton;
    public final EditText secondInput;
    public final Button secondButton;
    public final EditText thirdInput;
    /**
     * Written by subclasses' setModel; this class never reads it.
     */
    public app.my.task.account.ModifyPhonePresenter mModel;

    public PasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText firstInput,
        Button firstButton,
        EditText secondInput,
        Button secondButton,
        EditText thirdInput
    ) {
        // The component and local field count go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.firstButton = firstButton;
        this.secondInput = secondInput;
        this.secondButton = secondButton;
        this.thirdInput = thirdInput;
    }
    public abstract void setModel(app.my.task.account.ModifyPhonePresenter Model);
}
