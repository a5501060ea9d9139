/*
 * Forwards a share choice from a popup to the host FavoritesAdapter's handler, sending the row
 * position boxed as an Integer in obj, then closes the popup.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

public class ShareFavoriteClickListener implements View.OnClickListener {
    public final FavoritesAdapter host;
    public final int postion;
    public final PopupWindow popupWindow;

    public ShareFavoriteClickListener(FavoritesAdapter host, int i, PopupWindow popupWindow) {
        this.host = host;
        this.postion = i;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Message message = host.handler.obtainMessage();
        message.what = 324;
        message.obj = postion;
        host.handler.sendMessage(message);
        // sendMessage only queues the message, so the handler processes it later on its own
        // thread, after this dismiss.
        popupWindow.dismiss();
    }
}
