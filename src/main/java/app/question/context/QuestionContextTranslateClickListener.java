/*
 * Shows the translate dialog for the question text held in the activity's questionJson, then
 * closes the dialog this click came from.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import org.json.JSONException;

public class QuestionContextTranslateClickListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    public final AlertDialog dialog;

    public QuestionContextTranslateClickListener(QuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // If "content" is missing, the exception is only logged and no translate dialog
            // appears, but the dialog below is still dismissed.
            activity.showTranslateDialog(false, activity.questionJson.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
