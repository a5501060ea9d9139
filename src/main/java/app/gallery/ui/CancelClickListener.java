/*
 * Click handler for a shielding row's cancel view: it posts message code 423432, carrying the
 * item's tag, to the adapter's handler, which must be assigned before any click.
 */
package app.gallery.ui;

import android.os.Message;
import android.view.View;

/**
 * [取消屏蔽]
 */
public class CancelClickListener implements View.OnClickListener {
    public final ShieldingItem item;
    public final ShieldingAdapter adapter;

    public CancelClickListener(ShieldingAdapter adapter, ShieldingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 423432;
        msg.obj = item.tag;
        adapter.handler.sendMessage(msg);
    }
}
