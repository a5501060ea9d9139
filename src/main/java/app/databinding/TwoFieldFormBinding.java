/*
 * Holds a submit button and two edit fields of a two-field form, plus a ResetPwdPresenter slot; a
 * subclass passes the views in order and implements setData.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import account.login.ResetPwdPresenter;

abstract public class TwoFieldFormBinding extends ViewDataBinding {

    public final Button submitButton;

    public final EditText firstEdit;

    public final EditText secondEdit;

    /**
     * Public and not final, so it stays null until assigned.
     */
    public ResetPwdPresenter data;

    public TwoFieldFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button submitButton
        , EditText firstEdit
        , EditText secondEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

    public abstract void setData(ResetPwdPresenter data);

}
