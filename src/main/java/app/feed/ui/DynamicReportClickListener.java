/*
 * Opens the report screen for a whole feed entry from a popup menu, then dismisses the popup. The
 * entry's "dynamictype" picks a fixed audit object type code. The entry's member and id become the
 * target and the first id, and every other report field is sent empty.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class DynamicReportClickListener implements View.OnClickListener {

   public final HashMap data;
   public final PopupWindow popup;
   public final DynamicFeedAdapter owner;

   public DynamicReportClickListener(DynamicFeedAdapter owner, HashMap data, PopupWindow popup) {
      this.owner = owner;
      this.data = data;
      this.popup = popup;
   }

   public final void onClick(View v) {
      String dynamicType = this.data.get("dynamictype").toString();
      // For example, TRANSLATION gives "35" and QA gives "25"; a type outside the five listed
      // leaves the code as an empty string, which is still sent.
      String auditType = "";
      if (dynamicType.equals("ARTICLECORRECTION"))
         auditType = "40";
      else if (dynamicType.equals("DYNAMIC"))
         auditType = "20";
      else if (dynamicType.equals("TRANSLATION"))
         auditType = "35";
      else if (dynamicType.equals("FOLLOWMEREAD"))
         auditType = "30";
      else if (dynamicType.equals("QA"))
         auditType = "25";
      Intent intent = new Intent(this.owner.context, DynamicReportActivity.class);
      AppHelper.putMapValueInIntent(data, "memberId", intent, "toId");
      intent.putExtra("auditObjectType", auditType);
      AppHelper.putMapValueInIntent(data, "id", intent, "firstId");
      intent.putExtra("secondId", "");
      intent.putExtra("thirdId", "");
      intent.putExtra("text", "");
      intent.putExtra("imgUrl", "");
      intent.putExtra("audioUrl", "");
      this.owner.context.startActivity(intent);
      this.popup.dismiss();
   }
}
