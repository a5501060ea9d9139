/*
 * Report entry of the comment long-press dialog: it opens DynamicReportActivity and then closes
 * the dialog. The extras describe the comment: its author as toId, the activity's mainId and
 * videoId as the first and second ids, and the comment content as text.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClickListener implements View.OnClickListener {
    public final TeachViewCommesActivity activity;
    public final JSONObject commentJson;
    public final AlertDialog dialog;

    public ReportClickListener(TeachViewCommesActivity activity, JSONObject commentJson, AlertDialog dialog) {
        this.activity = activity;
        this.commentJson = commentJson;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                DynamicReportActivity.class);
        // Both JSON reads happen before startActivity, so if memberId or content is missing no
        // report screen opens, though the dialog is still dismissed.
        try {
            intent.putExtra("toId",
                    commentJson.getString("memberId")
                            .toString());
            // The fixed auditObjectType and the empty thirdId, imgUrl and audioUrl extras are sent
            // with every report started here.
            intent.putExtra("auditObjectType", "101");
            intent.putExtra("firstId", activity.mainId);
            intent.putExtra("secondId", activity.videoId);
            intent.putExtra("thirdId", "");
            intent.putExtra("text", commentJson.getString(
                    "content").toString());
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
