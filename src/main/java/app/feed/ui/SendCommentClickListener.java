/*
 * Builds one text from a feed row and posts it to the owner adapter's handler as message 2454. It
 * passes the title view and a newline separator to AppHelper.appendTextViewContent, then appends
 * the body text.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.helper.AppHelper;

public class SendCommentClickListener implements View.OnClickListener {

   public final DynamicListAdapter.DynamicViewHolder holder;
   public final DynamicListAdapter owner;

   public SendCommentClickListener(DynamicListAdapter owner, DynamicListAdapter.DynamicViewHolder holder) {
      this.owner = owner;
      this.holder = holder;
   }

   public final void onClick(View v) {
      StringBuilder content = new StringBuilder();
      AppHelper.appendTextViewContent(holder.titleText, content, "\n");
      content.append(holder.contextText.getText().toString());
      Message msgNew = owner.handler.obtainMessage();
      msgNew.what = 2454;
      msgNew.obj = content.toString();
      owner.handler.sendMessage(msgNew);
   }
}
