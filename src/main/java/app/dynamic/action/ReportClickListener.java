/*
 * Opens the report screen for one read-me comment, then dismisses the dialog that offered the
 * report option. The intent carries these values: toId from the comment's memberId, firstId from
 * the screen's mainId, secondId from the comment's id, and text from its summary. auditObjectType
 * is fixed at "31", and thirdId, imgUrl and audioUrl are empty strings.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class ReportClickListener implements View.OnClickListener {
    public final ReadMeComments comments;
    /**
     * Raw map for the reported comment; the memberId, id and summary entries are read from it.
     */
    public final HashMap report;
    public final AlertDialog dialog;

    public ReportClickListener(ReadMeComments comments, HashMap report, AlertDialog dialog) {
        this.comments = comments;
        this.report = report;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(comments, DynamicReportActivity.class);
        AppHelper.putMapValueInIntent(report, "memberId", intent, "toId");
        intent.putExtra("auditObjectType", "31");
        intent.putExtra("firstId", comments.mainId);
        AppHelper.putMapValueInIntent(report, "id", intent, "secondId");
        intent.putExtra("thirdId", "");
        AppHelper.putMapValueInIntent(report, "summary", intent, "text");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        comments.startActivity(intent);
        // The dialog is dismissed after the report activity has been started.
        dialog.dismiss();
    }
}
