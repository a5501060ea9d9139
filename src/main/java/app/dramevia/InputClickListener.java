/*
 * Click handler that reopens the soft keyboard on the comment input of the fragment held by the
 * given send task.
 */
package app.dramevia;

import android.view.View;

import app.fennodex.core.AppUtils2;

public class InputClickListener implements View.OnClickListener {
    public final SendCommentTask task;

    public InputClickListener(SendCommentTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.showKeyboard(task.fragment.frament_connts);
    }
}
