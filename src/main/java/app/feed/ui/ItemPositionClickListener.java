/*
 * Click handler for a HomeTeacherAdapter row: it sends message code 10 to the adapter's
 * messageHandler, with the row position boxed as an Integer in obj.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class ItemPositionClickListener implements View.OnClickListener {
    public final HomeTeacherAdapter outer;
    public final int position;

    public ItemPositionClickListener(HomeTeacherAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 10;
        msg.obj = position;
        outer.messageHandler.sendMessage(msg);
    }
}
