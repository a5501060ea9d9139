/*
 * Sends the user to the login screen when the answer's praise button is tapped, starting it from
 * the task's activity.
 */
package app.qa.detail.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ButtonLoginClickListener implements View.OnClickListener {
    public final AnswerDetailTask task;

    public ButtonLoginClickListener(AnswerDetailTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, so the login screen is not told which answer started it.
        Intent intent = new Intent(task.activity, LoginActivity.class);
        task.activity.startActivity(intent);
    }
}
