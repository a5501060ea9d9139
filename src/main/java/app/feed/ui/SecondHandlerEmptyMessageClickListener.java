/*
 * Posts empty message 2345 to the user list adapter's handler on each tap and leaves the response
 * to that handler.
 */
package app.feed.ui;

import android.view.View;

public class SecondHandlerEmptyMessageClickListener implements View.OnClickListener {

   public final UserListAdapter owner;

   public SecondHandlerEmptyMessageClickListener(UserListAdapter owner) {
      this.owner = owner;
   }

   public final void onClick(View v) {
      owner.handler.sendEmptyMessage(2345);
   }
}
