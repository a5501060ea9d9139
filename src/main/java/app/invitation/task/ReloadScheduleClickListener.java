/*
 * Click handler that re-runs the schedule conflict check for the invitation held in
 * activity.details, using its begin and end values.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONException;

public class ReloadScheduleClickListener implements View.OnClickListener {

    public final ConfirmAcceptActivity activity;

    public ReloadScheduleClickListener(ConfirmAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String begin = activity.details.getString("begin");
            String end = activity.details.getString("end");
            // pendingLesson is cleared first because ScheduleConflictSubscriber only sets it when
            // it finds a status "4" entry. A stale value would otherwise raise the conflict dialog
            // again.
            activity.pendingLesson = null;
            new ScheduleConflictSubscriber(activity, begin, end).start2();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
