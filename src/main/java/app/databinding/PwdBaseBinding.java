/*
 * Abstract base holding one Button and one EditText from a subclass, plus a SetPasswordPresenter
 * view model assigned through the abstract setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import account.login.SetPasswordPresenter;

public abstract class PwdBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final EditText inputView;
    public SetPasswordPresenter viewModel;

    /**
     * Stores both views as given; neither is checked for null.
     */
    public PwdBaseBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, EditText inputView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.inputView = inputView;
    }

    public abstract void setViewModel(SetPasswordPresenter viewModel);
}
