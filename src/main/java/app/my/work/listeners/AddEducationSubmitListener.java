/*
 * Passes a click straight to AddEducationActivity.confirmExit without any checks of its own, so
 * all exit behaviour lives in that method.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

public class AddEducationSubmitListener implements View.OnClickListener {

    public final AddEducationActivity activity;

    public AddEducationSubmitListener(AddEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.confirmExit();
    }
}
