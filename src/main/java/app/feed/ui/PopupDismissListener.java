/*
 * On click, dismisses the popup and then sends a message to the FavoritesAdapter's handler, with
 * what set to 324234 and the stored int payload as its obj. The owner's handler must be set before
 * any click, or obtainMessage throws NullPointerException.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

public class PopupDismissListener implements View.OnClickListener {

    public final FavoritesAdapter owner;
    public final PopupWindow popupWindow;
    public final int payload;

    public PopupDismissListener(FavoritesAdapter owner, PopupWindow popupWindow, int payload) {
        this.owner = owner;
        this.popupWindow = popupWindow;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        Message message = owner.handler.obtainMessage();
        message.what = 324234;
        message.obj = Integer.valueOf(payload);
        owner.handler.sendMessage(message);
    }
}
