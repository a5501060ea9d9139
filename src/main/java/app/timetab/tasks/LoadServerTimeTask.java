/*
 * Asks the server for a send-appointment time and turns it into the limitDays text on the
 * lessons-invitations tab. The result is written to a static field and not to this activity, so
 * other screens see it once this task has finished.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class LoadServerTimeTask extends BackgroundTask {

    public final NewMyTimeTableActivity activity;

    public LoadServerTimeTask(NewMyTimeTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.getUserSendAppointmentTime();

        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (result2.success) {
            // The data text must be a decimal number. Long.parseLong throws NumberFormatException
            // otherwise, and onResult does not catch it.
            String serverData = result2.data.toString();
            if (StringUtils.hasText(serverData)) {
                // Prepending "" turns whatever formatTimestamp returns into a String.
                LessonsInvitationsTabActivity.limitDays = "" + StringUtils.formatTimestamp(Long.valueOf(Long.parseLong(serverData)));
            }
        }

    }

}
