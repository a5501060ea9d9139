/*
 * Click handler that acts on the JSON object it was built with, reading that object's "id" only
 * when the click happens.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts QuestionAnswerUnlikeTask for the object's "id" and closes the dialog.
 */
public class QuestionDeleteClickListener implements View.OnClickListener {
    public final JSONObject questionObject;
    public final QuestionCommentsActivity activity;
    public final AlertDialog dialog;

    public QuestionDeleteClickListener(QuestionCommentsActivity activity, JSONObject questionObject, AlertDialog dialog) {
        this.activity = activity;
        this.questionObject = questionObject;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        try {
            // get() returns the value whatever its type, and toString() turns it into the id
            // string; a missing key is only logged and the dialog still closes.
            new QuestionAnswerUnlikeTask(activity, questionObject.get("id").toString()).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}
