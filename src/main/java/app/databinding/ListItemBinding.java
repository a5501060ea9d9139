/*
 * Holds final references to a chat screen's message list, its text input with a send button, three
 * icons and three labels, plus the ChatPresenter they bind to. The constructor stores each
 * argument once, and setViewModel is left to a subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.message2.ChatPresenter;

public abstract class ListItemBinding extends ViewDataBinding {

        public final ImageView attachIcon;
        public final ImageView closeIcon;
        public final ImageView emojiIcon;
        public final EditText inputField;
        public final ListView messageList;
        public final Button submitButton;
        public final TextView countText;
        public final TextView statusText;
        public final TextView titleText;

        /**
         * Null until something assigns it.
         */
        public ChatPresenter viewModel;

        /**
         * Parameter order differs from field order (messageList is second and closeIcon third), so
         * callers must follow this signature, not the field list.
         */
        public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView attachIcon, ListView messageList, ImageView closeIcon, TextView countText, EditText inputField, Button submitButton, ImageView emojiIcon, TextView statusText, TextView titleText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.attachIcon = attachIcon;
            this.closeIcon = closeIcon;
            this.emojiIcon = emojiIcon;
            this.inputField = inputField;
            this.messageList = messageList;
            this.submitButton = submitButton;
            this.countText = countText;
            this.statusText = statusText;
            this.titleText = titleText;
        }

        public abstract void setViewModel(ChatPresenter viewModel);
}
