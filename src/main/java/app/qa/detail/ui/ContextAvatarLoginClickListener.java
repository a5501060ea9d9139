/*
 * Sends the user to the login screen when the question author's avatar is tapped, starting it from
 * the detail task's activity.
 */
package app.qa.detail.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextAvatarLoginClickListener implements View.OnClickListener {
    public final QuestionDetailTask question;

    public ContextAvatarLoginClickListener(QuestionDetailTask question) {
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and no question data is passed along in the intent.
        Intent intent = new Intent(question.activity, LoginActivity.class);
        question.activity.startActivity(intent);
    }
}
