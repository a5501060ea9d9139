/*
 * Sends the user to the login screen when the question's praise button is tapped, starting it from
 * the detail task's activity.
 */
package app.qa.detail.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextLikeLoginClickListener implements View.OnClickListener {
    public final QuestionDetailTask question;

    public ContextLikeLoginClickListener(QuestionDetailTask question) {
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // The like is never sent from here; the click only opens the login screen, with no extras
        // in the intent.
        Intent intent = new Intent(question.activity, LoginActivity.class);
        question.activity.startActivity(intent);
    }
}
