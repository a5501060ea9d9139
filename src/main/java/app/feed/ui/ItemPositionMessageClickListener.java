/*
 * Click handler that reports a row position to an IndexedAdapter. It sends message code 9876 to
 * the adapter's handler, with the position boxed as an Integer in obj.
 */
package app.feed.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ItemPositionMessageClickListener implements View.OnClickListener {
    public final IndexedAdapter outer;
    public final int position;

    public ItemPositionMessageClickListener(IndexedAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Handler handler = outer.handler;
        // obtainMessage reuses a pooled Message whose target is already this handler, so
        // sendMessage needs no other setup.
        Message message = handler.obtainMessage();
        message.what = 9876;
        message.obj = position;
        handler.sendMessage(message);
    }
}
