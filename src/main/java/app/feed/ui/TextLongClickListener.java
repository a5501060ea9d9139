package app.feed.ui;

import android.view.View;
import android.widget.TextView;

//长按
public class TextLongClickListener implements View.OnLongClickListener {
    public final ChatMessageAdapter2.ChatMessage callback;
    public final ChatMessageAdapter2 owner;
    public final TextView textView;

    public TextLongClickListener(ChatMessageAdapter2 owner, TextView textView, ChatMessageAdapter2.ChatMessage callback) {
        this.owner = owner;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View v) {
        // Text is read at press time, so the popup gets the view's current content. Returning
        // false leaves the press unconsumed.
        owner.showTextPopup(v, textView.getText().toString(), callback);
        return false;
    }
}
