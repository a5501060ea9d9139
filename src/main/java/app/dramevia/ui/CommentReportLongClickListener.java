/*
 * Long-press handler for one comment row: it opens the activity's report dialog with the comment's
 * memberId, id and content, plus the activity's video id.
 */
package app.dramevia.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReportLongClickListener implements View.OnLongClickListener {
    public final CommentLoadTask adapter;
    public final JSONObject item;

    public CommentReportLongClickListener(CommentLoadTask adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            adapter.activity.showReportDialog(item.getString("memberId"), "91", adapter.activity.videoId, item.getString("id"), "", item.getString("content"), adapter.activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so no click fires after it, even when a JSON key
        // was missing and no dialog opened.
        return true;
    }
}
