/*
 * Click listener that is bound to one question's text key and to its dialog;
 * QuestionContextActivity.hideQuestion does the hiding itself.
 */
package app.question.context;

import android.view.View;

import android.support.v7.app.AlertDialog;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

/**
 * Passes text to hideQuestion, then closes the dialog.
 */
public class HideQuestionConfirmClickListener implements View.OnClickListener {

    public final QuestionContextActivity activity;
    public final String text;
    public final int position;
    public final AlertDialog dialog;

    public HideQuestionConfirmClickListener(QuestionContextActivity activity, String text, int position, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The hide call runs first, so if it throws, the dismiss call is never reached and the
        // dialog stays open.
        activity.hideQuestion(text);
        dialog.dismiss();
    }
}
