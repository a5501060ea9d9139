/*
 * Click handler that opens the translate dialog for the loaded question's "content", then closes
 * the menu dialog.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import org.json.JSONException;

public class NoticeQuestionTranslateClickListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final AlertDialog dialog;

    public NoticeQuestionTranslateClickListener(NoticeQuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null questionJson, or one without "content", opens no translate dialog. The menu
            // dialog is dismissed in both of those cases.
            if (activity.questionJson != null) {
                activity.showTranslateDialog(false, activity.questionJson.getString("content").toString());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        dialog.dismiss();
    }
}
