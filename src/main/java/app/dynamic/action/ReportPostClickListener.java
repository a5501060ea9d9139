/*
 * Dialog button that opens DynamicReportActivity for a notice post and then dismisses the dialog.
 * It sends auditObjectType "31", the static NoticeReadMeContextActivity.mainId as firstId, and
 * values taken from the detail map.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class ReportPostClickListener implements View.OnClickListener {

    public final NoticeReadMeContextActivity activity;
    public final HashMap params;
    public final AlertDialog dialog;

    public ReportPostClickListener(NoticeReadMeContextActivity activity, HashMap detailMap, AlertDialog alertDialog) {
        this.activity = activity;
        this.params = detailMap;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, DynamicReportActivity.class);
        // putMapValueInIntent gets the map key first and the extra name last: memberId goes to
        // toId, id to secondId and summary to text.
        AppHelper.putMapValueInIntent(params, "memberId", i, "toId");
        i.putExtra("auditObjectType", "31");
        // mainId is a static field, so it is whatever value that class last stored, not a field of
        // this instance.
        i.putExtra("firstId", NoticeReadMeContextActivity.mainId);
        AppHelper.putMapValueInIntent(params, "id", i, "secondId");
        // thirdId, imgUrl and audioUrl are sent as empty strings for this report type.
        i.putExtra("thirdId", "");
        AppHelper.putMapValueInIntent(params, "summary", i, "text");
        i.putExtra("imgUrl", "");
        i.putExtra("audioUrl", "");
        activity.startActivity(i);
        dialog.dismiss();
    }
}
