/*
 * Declares the five views and the CreateChatsPresenter variable shared by a chat-creation layout
 * binding, and leaves setViewModel for subclasses to implement.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.presenter.CreateChatsPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;

public abstract class BaseBinding extends ViewDataBinding {
    // views
    public final TextView titleView;
    public final ImageView avatarView;
    public final MyEditText inputView;
    public final TextView countView;
    public final Button submitButton;
    // variables
    public CreateChatsPresenter viewModel;

    /**
     * Views are stored by position, not by name: avatarTextView becomes titleView, avatarPhotoView
     * becomes avatarView, inputCountView becomes countView and submitView becomes submitButton,
     * while viewModel starts null.
     */
    public BaseBinding(Object bindingComponent, View root, int localFieldCount, TextView avatarTextView, ImageView avatarPhotoView, MyEditText inputView, TextView inputCountView, Button submitView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = avatarTextView;
        this.avatarView = avatarPhotoView;
        this.inputView = inputView;
        this.countView = inputCountView;
        this.submitButton = submitView;
    }
    public abstract void setViewModel(CreateChatsPresenter viewModel);
}
