/*
 * Sends the user to the login screen when the answer's avatar is tapped, starting it from the
 * task's activity.
 */
package app.qa.detail.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class AvatarLoginClickListener implements View.OnClickListener {
    public final AnswerDetailTask task;

    public AvatarLoginClickListener(AnswerDetailTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and the intent carries no extras.
        Intent intent = new Intent(task.activity, LoginActivity.class);
        task.activity.startActivity(intent);
    }
}
