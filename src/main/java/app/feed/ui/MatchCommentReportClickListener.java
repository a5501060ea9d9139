/*
 * Opens DynamicReportActivity for a match comment. The intent carries the comment's author, id and
 * text, a fixed auditObjectType, the contest and practice ids read from static fields of the two
 * match activities, and empty image and audio URLs. The dialog holding the action is then
 * dismissed.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchCommentReportClickListener implements View.OnClickListener {

    public final ReadMeCommentAdapter adapter;
    public final JSONObject comment;
    public final AlertDialog dialog;

    public MatchCommentReportClickListener(ReadMeCommentAdapter adapter, JSONObject comment, AlertDialog dialog) {
        this.adapter = adapter;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DynamicReportActivity.class);
        // A missing key skips the extras after it in this block, but the activity still starts
        // with the extras already set and the two empty URLs.
        try {
            intent.putExtra("toId", comment.getString("memberId"));
            intent.putExtra("auditObjectType", "81");
            intent.putExtra("firstId", MatchDetailActivity.contestId);
            intent.putExtra("secondId", MatchDetailContextActivity.practiceId);
            intent.putExtra("thirdId", comment.getString("id"));
            intent.putExtra("text", comment.getString("comment"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        adapter.context.startActivity(intent);
        dialog.dismiss();
    }
}
