/*
 * Opens DynamicReportActivity to report one read-aloud record. The intent extras are filled from
 * the record's JSON object and the current contest id, then the dialog is dismissed.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportReadAloudListener implements View.OnClickListener {
    public final JSONObject reportObject;
    public final AlertDialog dialog;
    public final MatchDetailPresenter host;

    public ReportReadAloudListener(MatchDetailPresenter host, JSONObject recordPracticeDetail, AlertDialog dialog) {
        this.host = host;
        this.reportObject = recordPracticeDetail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent2 = new Intent(host.activity, DynamicReportActivity.class);
        // A missing memberId, record or id key throws JSONException, which stops filling the
        // remaining keys in this block. The exception is only printed, so the report screen still
        // opens with whatever extras were set.
        try {
            intent2.putExtra("toId", reportObject.getString("memberId"));//对方ID
            intent2.putExtra("auditObjectType", "80");//类别
            intent2.putExtra("firstId", MatchDetailActivity.contestId);//朗读比赛ID
            intent2.putExtra("audioUrl", reportObject.getString("record"));//ClipUrl
            intent2.putExtra("secondId", reportObject.getString("id"));//RecordId
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The third id, text and image extras are always sent as empty strings for this report.
        intent2.putExtra("thirdId", "");
        intent2.putExtra("text", "");
        intent2.putExtra("imgUrl", "");
        host.activity.startActivity(intent2);
        dialog.dismiss();
    }
}
