/*
 * Click handler for an option in a per-comment dialog. It passes a localized confirmation message,
 * the owner's keyword and this comment's id to CommentAdapter4.showConfirmDialog, then closes the
 * dialog it was created with.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentListener implements View.OnClickListener {
    public final CommentAdapter4 owner;
    public final JSONObject comment;
    public final AlertDialog dialog;

    public DeleteCommentListener(CommentAdapter4 owner, JSONObject comment, AlertDialog dialog) {
        this.owner = owner;
        this.comment = comment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        try {
            // Passes the comment's id to the owner's confirm step. A missing "id" skips that step.
            this.owner.showConfirmDialog(this.owner.context.getString(R.string.suretodeletethiscomments), this.owner.keyword, this.comment.getString("id").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the dialog closes even when the id lookup fails.
        this.dialog.dismiss();
    }
}
