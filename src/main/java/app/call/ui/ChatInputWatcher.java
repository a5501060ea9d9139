/*
 * Text watcher that keeps the chat send button enabled only while the input holds at least one
 * character. The before and after callbacks are intentionally empty.
 */
package app.call.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvira.fennodex.im.activity.ChatActivity;

public class ChatInputWatcher implements TextWatcher {
    public final ChatActivity activity;

    public ChatInputWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        // onTextChanged receives the whole current text, so clearing the field (length 0) disables
        // the button again.
        if (str != null && str.length() > 0) {
            this.activity.sendButton.setEnabled(true);
        } else {
            this.activity.sendButton.setEnabled(false);
        }
    }
}
