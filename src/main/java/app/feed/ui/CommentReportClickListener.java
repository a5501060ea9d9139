/*
 * Opens the report screen for one comment in the teaching-video comment list, then closes the
 * dialog that holds the report button. The comment map gives the target member, the third id and
 * the text. The owner adapter's title and label fill the first and second ids. Image and audio are
 * sent empty.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class CommentReportClickListener implements View.OnClickListener {

   public final HashMap data;
   public final AlertDialog dialog;
   public final TeachingVideoCommentListAdapter owner;

   public CommentReportClickListener(TeachingVideoCommentListAdapter owner, HashMap data, AlertDialog dialog) {
      this.owner = owner;
      this.data = data;
      this.dialog = dialog;
   }

   public final void onClick(View v) {
      Intent intent = new Intent(this.owner.context, DynamicReportActivity.class);
      AppHelper.putMapValueInIntent(data, "memberId", intent, "toId");
      // Every comment report uses the fixed audit object type "102".
      intent.putExtra("auditObjectType", "102");
      intent.putExtra("firstId", owner.title);
      intent.putExtra("secondId", owner.label);
      AppHelper.putMapValueInIntent(data, "id", intent, "thirdId");
      AppHelper.putMapValueInIntent(data, "comment", intent, "text");
      intent.putExtra("imgUrl", "");
      intent.putExtra("audioUrl", "");
      this.owner.context.startActivity(intent);
      this.dialog.dismiss();
   }
}
