/*
 * Opens the translate dialog for a comment's text and then closes the dialog this click came from.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentContentClickListener implements View.OnClickListener {
    public final JSONObject contentObject;
    public final QuestionCommentsActivity activity;
    public final AlertDialog dialog;

    public CommentContentClickListener(QuestionCommentsActivity activity, JSONObject contentObject, AlertDialog dialog) {
        this.activity = activity;
        this.contentObject = contentObject;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If "content" is missing, the exception is only logged and content stays null, so the
        // emptiness check below skips the translate dialog.
        String content = null;
        try {
            content = contentObject.getString("content").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (StringUtils.isNotEmpty(content)) {
            activity.showTranslateDialog(false, content);
        }

        // The dialog is dismissed in every case, whether or not the translation was shown.
        dialog.dismiss();
    }
}
