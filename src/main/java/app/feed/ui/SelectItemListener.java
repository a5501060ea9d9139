/*
 * Click handler tied to one M2mMessageAdapter row, holding that row's message entry, its text view
 * and an icon. Both calls go through the owner's shared messageHelper.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectItemListener implements View.OnClickListener {
    public final M2mMessageAdapter owner;
    public final M2mMessageAdapter.ChatMessage holder;
    public final TextView textView;
    public final ImageView icon;

    public SelectItemListener(M2mMessageAdapter owner, M2mMessageAdapter.ChatMessage holder, TextView textView, ImageView icon) {
        this.owner = owner;
        this.holder = holder;
        this.textView = textView;
        this.icon = icon;
    }

    public void onClick(View v) {
        // Deletes the failed message by its id, sends the row's text again, then hides the icon.
        this.owner.messageHelper.requestMessages(this.holder.id);
        // The text sent is read from the view at tap time, not from the message entry.
        this.owner.messageHelper.sendText(this.textView.getText().toString());
        // Hidden only after both calls return, so an exception in either leaves the icon visible.
        icon.setVisibility(View.GONE);
    }
}
