/*
 * Click handler that passes the submit tap to EditeEducationActivity.confirmExit; everything
 * beyond that call happens in that method.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

public class EducationSubmitClickListener implements View.OnClickListener {
    public final EditeEducationActivity activity;

    public EducationSubmitClickListener(EditeEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
