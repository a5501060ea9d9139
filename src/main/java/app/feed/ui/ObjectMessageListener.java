/*
 * On click, sends message code 324234 to the owning FavoritesAdapter's handler with the row
 * position boxed as an Integer in obj rather than arg1, so the receiver must read obj.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class ObjectMessageListener implements View.OnClickListener {
    private final FavoritesAdapter owner;
    private final int position;

    public ObjectMessageListener(FavoritesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message localMessage = this.owner.handler.obtainMessage();
        localMessage.what = 324234;
        localMessage.obj = Integer.valueOf(this.position);
        this.owner.handler.sendMessage(localMessage);
    }

}
