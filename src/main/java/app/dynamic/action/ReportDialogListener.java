/*
 * Dialog button listener that opens DynamicReportActivity for the current article on an
 * EssayContextActivity. It sends articleDetail's "mid" as toId, audit type "40",
 * activity.articleId as firstId and the article "content" as text. The other ids and the media
 * URLs are sent as empty strings. The dialog is dismissed afterwards.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class ReportDialogListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final AlertDialog dialog;

    public ReportDialogListener(EssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, DynamicReportActivity.class);
        try {
            // getString throws JSONException when "mid" or "content" is missing. The report screen
            // is then not started, but the dialog still closes.
            mIntent.putExtra("toId", activity.articleDetail.getString("mid").toString());
            mIntent.putExtra("auditObjectType", "40");
            mIntent.putExtra("firstId", activity.articleId);
            mIntent.putExtra("secondId", "");
            mIntent.putExtra("thirdId", "");
            mIntent.putExtra("text", activity.articleDetail.getString("content").toString());
            mIntent.putExtra("imgUrl", "");
            mIntent.putExtra("audioUrl", "");
            activity.startActivity(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
