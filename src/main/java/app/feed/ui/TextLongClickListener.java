/*
 * Shows the owning chat adapter's text popup when a message's text view is long-pressed.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

//长按
public class TextLongClickListener implements View.OnLongClickListener {
    public final GroupChatMessageAdapter.ChatMessage callback;
    public final GroupChatMessageAdapter owner;
    public final TextView textView;

    public TextLongClickListener(GroupChatMessageAdapter owner, TextView textView, GroupChatMessageAdapter.ChatMessage callback) {
        this.owner = owner;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View v) {
        // The text is read from textView at press time, so the popup shows what the view holds at
        // that moment; it is anchored to the pressed view and given the stored message. Returning
        // false leaves the press unconsumed.
        owner.showTextPopup(v, textView.getText().toString(), callback);
        return false;
    }
}
