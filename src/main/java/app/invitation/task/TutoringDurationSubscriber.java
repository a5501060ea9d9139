/*
 * Fetches the user's appointment sending time and stores it, formatted, in the static
 * LessonsInvitationsTabActivity.limitDays. runInBackground passes on the
 * getUserSendAppointmentTime reply. onResult parses data as a long and formats it with
 * StringUtils.formatDuration.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class TutoringDurationSubscriber extends BackgroundTask {
    public final LessonsInvitationsTabActivity activity;

    public TutoringDurationSubscriber(LessonsInvitationsTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getUserSendAppointmentTime();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult)value;
        if (result.success) {
            String str = result.data.toString();
            if (StringUtils.isNotEmpty(str)) {
                // data must be a plain integer string such as "86400"; anything else throws
                // NumberFormatException, which is not caught here. Failed or empty replies leave
                // limitDays as it was.
                LessonsInvitationsTabActivity.limitDays = "" + StringUtils.formatDuration(Long.parseLong(str));
            }
        }
    }
}
