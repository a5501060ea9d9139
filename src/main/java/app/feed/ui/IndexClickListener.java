/*
 * Turns a tap on a list row into a handler message carrying that row's index, so the radio list
 * adapter's handler decides what the tap does.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class IndexClickListener implements View.OnClickListener {
    public final RadioListAdapter owner;
    public final int index;
    public IndexClickListener(RadioListAdapter adapter, int i) {
        owner = adapter;
        index = i;
    }

    @Override
    public void onClick(View view) {
        Message msg = owner.handler.obtainMessage();
        msg.what = 3443;
        msg.arg1 = index;
        owner.handler.sendMessage(msg);
    }
}
