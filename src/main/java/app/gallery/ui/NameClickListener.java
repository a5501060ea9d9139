/*
 * Click handler for a shielding row's name: it posts message code 3432 with the item's tag to the
 * adapter's handler, so a name tap reaches the handler exactly as an icon tap does.
 */
package app.gallery.ui;

import android.os.Message;
import android.view.View;

/**
 * [点击屏蔽人名]
 */
public class NameClickListener implements View.OnClickListener {
    public final ShieldingItem item;
    public final ShieldingAdapter adapter;

    public NameClickListener(ShieldingAdapter adapter, ShieldingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 3432;
        msg.obj = item.tag;
        adapter.handler.sendMessage(msg);
    }
}
