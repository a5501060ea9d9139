/*
 * Click handler for a shielding row's icon: it posts message code 3432 with the item's tag to the
 * adapter's handler, the same code NameClickListener sends for the name.
 */
package app.gallery.ui;

import android.os.Message;
import android.view.View;

public class IconClickListener implements View.OnClickListener{
    public final ShieldingItem item;
    public final ShieldingAdapter adapter;

    public IconClickListener(ShieldingAdapter adapter, ShieldingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 3432;
        msg.obj = item.tag;
        adapter.handler.sendMessage(msg);
    }
}
