/*
 * Opens the detail fragment's report dialog for a comment on long press. It passes the comment's
 * author, id and text, the fragment's contest id and the fixed code "91".
 */
package app.dramevia;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLongClickListener implements View.OnLongClickListener {

    public final CommentItemHandler itemHandler;
    public final JSONObject commentJson;

    public CommentLongClickListener(CommentItemHandler commentItemHandler, JSONObject commentJson) {
        this.itemHandler = commentItemHandler;
        this.commentJson = commentJson;
    }

    @Override
    public boolean onLongClick(View v) {

        try {
            itemHandler.detailFragment.showReportDialog(commentJson.getString("memberId"), "91", itemHandler.detailFragment.contestId, commentJson.getString("id"), "", commentJson.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returning true consumes the long press even when a key was missing and no dialog opened,
        // so no click follows it.
        return true;
    }
}
