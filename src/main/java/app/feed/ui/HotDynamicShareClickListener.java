/*
 * Tells the host adapter's handler that the share action was tapped for one row. It sends message
 * 8 with that row's index as obj.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class HotDynamicShareClickListener implements View.OnClickListener {
    public final HotDynamicAdapter host;
    public final int index;
    public HotDynamicShareClickListener(HotDynamicAdapter adapter, int i) {
        this.host = adapter;
        this.index = i;
    }
    @Override
    public void onClick(View v) {
        // The Message is created directly and not through obtainMessage, so it gets its target
        // from sendMessage.
        Message msg = new Message();
        // The int is autoboxed, so the receiver must read obj as an Integer.
        msg.obj = this.index;
        msg.what = 8;
        host.handler.sendMessage(msg);
    }
}
