/*
 * Opens a popup for a chat text row. On click, the TextView's text as it reads at that moment, not
 * when the listener was made, goes to GroupChatMessageAdapter.showTextPopup along with the clicked
 * view and the row's ChatMessage.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

public class TextItemClickListener implements View.OnClickListener {
    public final GroupChatMessageAdapter host;
    public final TextView textView;
    public final GroupChatMessageAdapter.ChatMessage callback;

    public TextItemClickListener(GroupChatMessageAdapter host,
                                 TextView textView, GroupChatMessageAdapter.ChatMessage callback) {
        this.host = host;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String text = textView.getText().toString();
        host.showTextPopup(v, text, callback);
    }
}
