/*
 * Opens DynamicReportActivity to report one comment, then closes the dialog. Extras come from the
 * comment map (memberId, id, content) and from the owning CommentsAdapter (currentUserId as
 * firstId, keyword as secondId). auditObjectType is fixed at "32", and the image and audio URLs
 * are empty.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class ReportListener implements View.OnClickListener {
    private final HashMap item;
    private final CommentsAdapter owner;
    private final AlertDialog dialog;

    public ReportListener(CommentsAdapter owner, HashMap item, AlertDialog dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, DynamicReportActivity.class);
        // The map values are copied by AppHelper.putMapValueInIntent under the extra names toId,
        // thirdId and text.
        AppHelper.putMapValueInIntent(item, "memberId", intent, "toId");
        intent.putExtra("auditObjectType", "32");
        intent.putExtra("firstId", owner.currentUserId);
        intent.putExtra("secondId", owner.keyword);
        AppHelper.putMapValueInIntent(item, "id", intent, "thirdId");
        AppHelper.putMapValueInIntent(item, "content", intent, "text");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        owner.context.startActivity(intent);
        dialog.dismiss();
    }
}
