/*
 * Abstract binding that holds four input-bar views as final fields, plus a field for a
 * RegUserInfoPresenter model; subclasses pass the views in through the constructor and implement
 * setModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import account.login.RegUserInfoPresenter;

public abstract class InputBarBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView imageView;
    public final EditText inputField;
    public final TextView titleView;

    /**
     * Nothing in this class assigns mModel, so it stays null unless subclass code sets it.
     */
    public RegUserInfoPresenter mModel;

    public InputBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ImageView imageView, EditText inputField, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.inputField = inputField;
        this.titleView = titleView;
    }

    public abstract void setModel(RegUserInfoPresenter model);
}
