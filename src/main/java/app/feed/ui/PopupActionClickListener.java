/*
 * Sends a fixed text as a message through the owner adapter's messageHelper when a popup item is
 * tapped, then closes the popup.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

public class PopupActionClickListener implements View.OnClickListener {

   public final String text;
   public final PopupWindow popup;
   public final M2mMessageAdapter owner;

   public PopupActionClickListener(M2mMessageAdapter owner, String text, PopupWindow popup) {
      this.owner = owner;
      this.text = text;
      this.popup = popup;
   }

   public final void onClick(View v) {
      this.owner.messageHelper.sendText(text);
      this.popup.dismiss();
   }
}
