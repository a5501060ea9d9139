/*
 * Delete entry of the comment long-press dialog: it starts DeleteCommentTask with the comment's id
 * and then closes the dialog.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteClickListener implements View.OnClickListener {
    public final TeachViewCommesActivity activity;
    public final JSONObject commentJson;
    public final AlertDialog dialog;

    public DeleteClickListener(TeachViewCommesActivity activity, JSONObject commentJson, AlertDialog dialog) {
        this.activity = activity;
        this.commentJson = commentJson;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // get("id").toString() accepts either a numeric or a string id; if the key is absent
            // nothing is deleted, but the dialog is still dismissed below.
            new DeleteCommentTask(activity, commentJson.get("id").toString()).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
