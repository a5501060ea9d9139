/*
 * Holds the chat screen's views and its CustomerChatPresenter for a concrete binding such as
 * ChatActivityBinding. That subclass casts the views out of its bindings array and passes them
 * here in parameter order. The view fields are final and set once in the constructor; only
 * viewModel changes afterwards, through the subclass's setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.presenter.CustomerChatPresenter;

public abstract class ChatBaseBinding extends ViewDataBinding {
    /**
     * The subclass's executeBindings reads this field. Assigning it directly sets no dirty bit, so
     * in ChatActivityBinding a new presenter takes effect only through setViewModel.
     */
    public CustomerChatPresenter viewModel;
    public final ImageView cameraButton;
    public final ImageView emotionFaceButton;
    public final ListView listView;
    public final FrameLayout emotionPanel;
    public final ImageView pictureButton;
    public final TextView sendButton;
    public final EditText messageEdit;
    public final Button titleBtnBacks;
    public final ImageView titleLayoutImageView;
    public final TextView titleLayoutSave;
    public final TextView titleText;
    public final TextView unreadTextCount;
    public final ImageView voiceImageView;

    public ChatBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView cameraButton,
            ImageView emotionFaceButton, ListView listView, FrameLayout emotionPanel, ImageView pictureButton,
            TextView sendButton, EditText messageEdit, Button titleBtnBacks, ImageView titleLayoutImageView,
            TextView titleLayoutSave, TextView titleText, TextView unreadTextCount, ImageView voiceImageView) {
        // localFieldCount goes straight to ViewDataBinding; ChatActivityBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.cameraButton = cameraButton;
        this.emotionFaceButton = emotionFaceButton;
        this.listView = listView;
        this.emotionPanel = emotionPanel;
        this.pictureButton = pictureButton;
        this.sendButton = sendButton;
        this.messageEdit = messageEdit;
        this.titleBtnBacks = titleBtnBacks;
        this.titleLayoutImageView = titleLayoutImageView;
        this.titleLayoutSave = titleLayoutSave;
        this.titleText = titleText;
        this.unreadTextCount = unreadTextCount;
        this.voiceImageView = voiceImageView;
    }

    /**
     * ChatActivityBinding's implementation stores the presenter, sets dirty bit 0x1 and requests a
     * rebind so that the send button's listener is rebuilt.
     */
    public abstract void setViewModel(CustomerChatPresenter viewModel);
}
