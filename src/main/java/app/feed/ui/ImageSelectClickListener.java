/*
 * Popup action that sends a chat item's image again: it turns the thumbnail URL into a one-element
 * list, passes it to the adapter's messageHelper, and closes the popup.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class ImageSelectClickListener implements View.OnClickListener {
    public final M2mMessageAdapter outer;
    public final M2mMessageAdapter.ChatMessage item;
    public final PopupWindow popupWindow;

    public ImageSelectClickListener(M2mMessageAdapter outer, M2mMessageAdapter.ChatMessage item, PopupWindow popupWindow) {
        this.outer = outer;
        this.item = item;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> result = new ArrayList<>();
        String thumb = item.getThumbUrl();
        // The check finds file: anywhere in the string, while substring(5) cuts the first five
        // characters; for file:/sdcard/a.jpg the result is /sdcard/a.jpg.
        if (thumb.indexOf("file:") != -1) {
            result.add(thumb.substring(5, thumb.length()));
        } else {
            result.add(thumb);
        }
        outer.messageHelper.sendImages(result);
        popupWindow.dismiss();
    }
}
