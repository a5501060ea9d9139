/*
 * Holds an input field, two text views and two buttons, each stored once from a subclass
 * constructor. A chat-selection presenter field sits alongside, filled by subclasses through
 * setModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TwoButtonFormBinding extends ViewDataBinding {
    public final EditText inputField;
    public final TextView titleText;
    public final TextView hintText;
    public final Button cancelButton;
    public final Button confirmButton;
    /**
     * Written by subclasses' setModel; nothing in this class reads it.
     */
    public app.chat.presenter.SelectChatPresenter mModel;

    public TwoButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText inputField,
        TextView titleText,
        TextView hintText,
        Button cancelButton,
        Button confirmButton
    ) {
        // The component and local field count go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.titleText = titleText;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
    public abstract void setModel(app.chat.presenter.SelectChatPresenter Model);
}
