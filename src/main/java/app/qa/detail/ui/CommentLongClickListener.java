/*
 * Shows the answer's full text in a dialog when its text view is long-pressed, reading "content"
 * from the JSON object captured when the detail loaded.
 */
package app.qa.detail.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLongClickListener implements View.OnLongClickListener {
    public final AnswerDetailTask task;
    public final JSONObject comment;

    public CommentLongClickListener(AnswerDetailTask task, JSONObject comment) {
        this.task = task;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            task.activity.showTextDialog(comment.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning false reports the long click as not consumed.
        return false;
    }
}
