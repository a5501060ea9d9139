/*
 * Opens the report screen for a comment under a read entry. The intent gets type 31, the entry's
 * static targetId as the first id, and the comment's memberId, id and summary from the map as
 * user, second id and text. The other slots are empty, and the dialog closes afterwards.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

public class ReadMeReportClickListener implements View.OnClickListener {
    public final ReadMeContextActivity activity;
    public final HashMap data;
    public final AlertDialog dialog;

    public ReadMeReportClickListener(ReadMeContextActivity activity, HashMap data, AlertDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        AppHelper.putMapValueInIntent(data, "memberId", intent, "toId");
        intent.putExtra("auditObjectType", "31");//类型
        // targetId is read from the static field, not from this activity instance, so it holds
        // whatever value was set last.
        intent.putExtra("firstId", ReadMeContextActivity.targetId);
        AppHelper.putMapValueInIntent(data, "id", intent, "secondId");
        intent.putExtra("thirdId", "");//空
        AppHelper.putMapValueInIntent(data, "summary", intent, "text");
        intent.putExtra("imgUrl", "");//无传空
        intent.putExtra("audioUrl", "");//无传空
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
