/*
 * On click, sends message code 412545 to the host ReadMeFeedAdapter's handler with the row
 * position in arg1 and the string form of the map's "id" value in obj, then dismisses the popup.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import java.util.HashMap;

public class PopupItemClickListener implements View.OnClickListener {
    private final ReadMeFeedAdapter host;
    private final int position;
    private final HashMap data;
    private final PopupWindow popup;

    public PopupItemClickListener(ReadMeFeedAdapter host, int position, HashMap data, PopupWindow popup) {
        this.host = host;
        this.position = position;
        this.data = data;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Message localMessage = this.host.handler.obtainMessage();
        localMessage.what = 412545;
        localMessage.arg1 = this.position;
        // A map with no "id" entry makes get return null, and toString then throws
        // NullPointerException before the message is sent or the popup closes.
        localMessage.obj = this.data.get("id").toString();
        this.host.handler.sendMessage(localMessage);
        this.popup.dismiss();
    }

}
