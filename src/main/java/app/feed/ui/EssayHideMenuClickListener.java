/*
 * Handles the hide entry of an essay's popup menu: sends message 412545 to the adapter's handler
 * with the row position in arg1 and the item's id as a string in obj, then dismisses the popup.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import java.util.HashMap;

public class EssayHideMenuClickListener implements View.OnClickListener {

    public final int position;
    public final EssayAdapter adapter;
    public final HashMap item;
    public final PopupWindow popup;

    public EssayHideMenuClickListener(EssayAdapter adapter, int position, HashMap item, PopupWindow popup) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 412545;
        // The position and the id travel together in one message.
        msg.arg1 = position;
        msg.obj = item.get("id").toString();
        adapter.handler.sendMessage(msg);
        popup.dismiss();
    }
}
