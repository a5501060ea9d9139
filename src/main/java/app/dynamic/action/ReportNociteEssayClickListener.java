/*
 * Dialog click handler that opens DynamicReportActivity for the current article. It fills the
 * report extras from the activity's article JSON and articleId, then dismisses the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class ReportNociteEssayClickListener implements View.OnClickListener {
    public final NociteEssayContextActivity activity;
    public final AlertDialog dialog;

    public ReportNociteEssayClickListener(NociteEssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        // If mid or content is missing, getString throws before startActivity, so the report
        // screen does not open, but the dialog is still dismissed.
        try {
            intent.putExtra("toId", activity.article.getString("mid").toString());
        // The audit type "40" and the empty second and third ids, image URL and audio URL are
        // fixed for this kind of report.
        intent.putExtra("auditObjectType", "40");
        intent.putExtra("firstId", activity.articleId);
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        intent.putExtra("text", activity.article.getString("content").toString());
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
           activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
