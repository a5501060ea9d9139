/*
 * Sends empty message 78032 to the home teacher adapter's messageHandler each time the view is
 * tapped.
 */
package app.feed.ui;

import android.view.View;

public class ThirdHandlerEmptyMessageClickListener implements View.OnClickListener {

   public final HomeTeacherAdapter owner;

   public ThirdHandlerEmptyMessageClickListener(HomeTeacherAdapter owner) {
      this.owner = owner;
   }

   public final void onClick(View v) {
      owner.messageHandler.sendEmptyMessage(78032);
   }
}
