/*
 * Opens DynamicReportActivity for a comment and then dismisses the menu dialog. Ids come from the
 * comment's JSON and from static fields on MatchDetailActivity and MatchDetailContextActivity.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClickListener implements View.OnClickListener {

    public final MatchDetailContextActivity activity;
    public final JSONObject commentJson;
    public final AlertDialog dialog;

    public ReportClickListener(MatchDetailContextActivity activity, JSONObject commentJson, AlertDialog dialog) {
        this.activity = activity;
        this.commentJson = commentJson;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, DynamicReportActivity.class);
        // The first JSONException skips the rest of this block. For example, a missing record
        // leaves toId set but audioUrl and firstId unset, and the report screen still opens.
        try {
            intent.putExtra("toId", commentJson.getString("memberId"));
            intent.putExtra("audioUrl", commentJson.getString("record"));
            // auditObjectType is always the fixed string "80" from this listener.
            intent.putExtra("auditObjectType", "80");
            intent.putExtra("firstId", MatchDetailActivity.contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These extras sit outside the try, so they are always present. thirdId, text and imgUrl
        // are sent as empty strings.
        intent.putExtra("secondId", MatchDetailContextActivity.practiceId);
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
