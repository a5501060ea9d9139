/*
 * Long-click handler that opens the fragment's report dialog for a comment. It passes the author
 * id, the fixed code "91", the fragment's contestId, the comment id, an empty string and the
 * comment text.
 */
package app.dramevia;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportCommentListener implements View.OnLongClickListener {
    public final DrameViaCommentFragment.CommentAdapter owner;
    public final JSONObject commentJson;

    public ReportCommentListener(DrameViaCommentFragment.CommentAdapter owner, JSONObject commentJson) {
        this.owner = owner;
        this.commentJson = commentJson;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            owner.fragment.showReportDialog(commentJson.getString("memberId"), "91", owner.fragment.contestId, commentJson.getString("id"), "", commentJson.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
