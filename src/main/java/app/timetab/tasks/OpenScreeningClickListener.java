/*
 * Click handler that starts ScreeningActivity from the appointment activity it holds. No extras
 * are passed, and the appointment activity is not finished.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.ScreeningActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;

public class OpenScreeningClickListener implements View.OnClickListener {
    public final AppointmentActivity activity;

    public OpenScreeningClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.startActivity(new Intent(activity, ScreeningActivity.class));
    }
}
