/*
 * Posts the current text of a hot-feed row's content view to the owner adapter's handler as
 * message 3434, with that text as the message object.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class SendEditTextClickListener implements View.OnClickListener {

   public final HotDynamicAdapter.DynamicViewHolder holder;
   public final HotDynamicAdapter owner;

   public SendEditTextClickListener(HotDynamicAdapter owner, HotDynamicAdapter.DynamicViewHolder holder) {
      this.owner = owner;
      this.holder = holder;
   }

   public final void onClick(View v) {
      Message msg = new Message();
      String string = holder.contentView.getText().toString();
      msg.obj = string;
      msg.what = 3434;
      this.owner.handler.sendMessage(msg);
   }
}
