/*
 * On a long press of a comment, opens a dialog with a custom layout offering translate, delete and
 * report actions. Each action gets a listener holding the activity, the comment JSON and the
 * dialog, so it can close the dialog itself. The delete row is hidden unless the comment's
 * memberId matches the current user.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLongClickListener implements View.OnLongClickListener {
    private final QuestionCommentsActivity.CommentAdapter owner;
    private final JSONObject comment;

    public CommentLongClickListener(QuestionCommentsActivity.CommentAdapter owner, JSONObject comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        QuestionCommentsActivity activity = owner.commentsActivity;
        JSONObject comment = this.comment;
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        // The custom layout is set after show(), because AlertDialog builds its own content when
        // first shown and would replace it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new CommentContentClickListener(activity, comment, dialog));
        try {
            // If memberId is missing, the exception is printed and the delete row stays visible.
            if (!comment.getString("memberId").toString().equals(Application.currentUser.getMemberId())) {
                window.findViewById(R.id.delete).setVisibility(View.GONE);
                window.findViewById(R.id.delete_view).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        window.findViewById(R.id.delete).setOnClickListener(new QuestionDeleteClickListener(activity, comment, dialog));
        window.findViewById(R.id.delete_report).setOnClickListener(new ReportCommentClickListener(activity, comment, dialog));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
