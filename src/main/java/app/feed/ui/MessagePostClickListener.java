/*
 * On click, posts a message carrying this row's position to the owning adapter's handler, which
 * decides what to do with it.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class MessagePostClickListener implements View.OnClickListener {

    public final BrowseRadioListAdapter owner;
    public final int position;

    public MessagePostClickListener(BrowseRadioListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // obtainMessage takes a pooled Message already targeted at this handler, so no new object
        // is allocated for each click.
        Message message = owner.handler.obtainMessage();
        message.what = 3443;
        message.arg1 = position;
        owner.handler.sendMessage(message);
    }
}
