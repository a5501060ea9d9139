/*
 * Posts message 98764 to the adapter's handler with the row position boxed as an Integer in obj.
 * The position is fixed when the listener is built, not re-read at click time.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class ShareTargetClickListener implements View.OnClickListener{
    private final IndexedShareAdapter adapter;
    private final int position;
	public ShareTargetClickListener(IndexedShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
	}

    @Override
    public void onClick(View v) {
        Message m = adapter.handler.obtainMessage();
        m.what = 98764;
        m.obj = position;
        adapter.handler.sendMessage(m);
    }
}
