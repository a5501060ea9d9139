package app.feed.ui;

import android.view.View;
import android.widget.TextView;

public class TextItemClickListener implements View.OnClickListener {
    public final ChatMessageAdapter2 host;
    public final TextView textView;
    public final ChatMessageAdapter2.ChatMessage callback;

    public TextItemClickListener(ChatMessageAdapter2 host,
                                 TextView textView, ChatMessageAdapter2.ChatMessage callback) {
        this.host = host;
        this.textView = textView;
        this.callback = callback;
    }

    /**
     * The text is read at click time, so the popup shows whatever the view holds when tapped, not
     * what it held at bind.
     */
    @Override
    public void onClick(View v) {
        String text = textView.getText().toString();
        host.showTextPopup(v, text, callback);
    }
}
