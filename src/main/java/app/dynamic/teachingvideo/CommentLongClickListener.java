/*
 * Shows a long-press menu for one comment by opening a dialog with the dynamic_dialog_activity
 * layout. Its translate, delete and report views get listeners that each receive the activity, the
 * comment JSON and the dialog, so each can close the dialog after acting. The delete entries are
 * hidden unless the comment's memberId matches the session member.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity.CommentViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentViewHolder outer;
    public final JSONObject commentJson;
    public CommentLongClickListener(CommentViewHolder outer, JSONObject commentJson) {
        this.outer = outer;
        this.commentJson = commentJson;
    }

    @Override
    public boolean onLongClick(View v) {
        TeachViewCommesActivity activity = outer.activity;
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        // The content view is set after show(), so the findViewById lookups below search the
        // custom layout in the shown window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new TranslateClickListener(activity, commentJson, dialog));
        try {
            // Only the comment's author may delete it
            if (!commentJson.getString("memberId").toString().equals(Application.session.getMemberId())) {
                window.findViewById(R.id.delete).setVisibility(View.GONE);
                window.findViewById(R.id.delete_view).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        window.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(activity, commentJson, dialog));
        window.findViewById(R.id.delete_report).setOnClickListener(new ReportClickListener(activity, commentJson, dialog));
        // Returning false leaves the long click unconsumed, so Android may also deliver a normal
        // click to the same view.
        return false;
    }
}
