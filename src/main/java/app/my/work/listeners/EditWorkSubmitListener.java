/*
 * Passes a click straight to EditeWorkActivity.confirmExit with no checks of its own, so all exit
 * behaviour lives in that method.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

public class EditWorkSubmitListener implements View.OnClickListener {

    public final EditeWorkActivity activity;

    public EditWorkSubmitListener(EditeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
