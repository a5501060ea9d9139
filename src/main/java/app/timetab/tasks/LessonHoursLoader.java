/*
 * Reads the user's current appointment time limit from RemoteApi and shows it on
 * ZuixiaoKeshiActivity. The raw numeric text is kept as activity.selectedInterval. The formatted
 * duration goes into the static LessonsInvitationsTabActivity.limitDays, where it stays shared
 * beyond this screen, and into timeText with a suffix string.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ZuixiaoKeshiActivity;

import rx.Subscriber;

public class LessonHoursLoader extends BackgroundTask<HttpResult> {
    public final ZuixiaoKeshiActivity activity;

    public LessonHoursLoader(ZuixiaoKeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> results) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        results.onNext(remoteApi.getUserSendAppointmentTime());
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        if (httpResult.success == true) {
            String r = httpResult.data.toString();
            if (StringUtils.isNotEmpty(r)) {
                // The data must parse as a long. For example, "7200000" is stored as "7200000" in
                // selectedInterval, and only its formatted form is displayed.
                Long lastLimited = Long.parseLong(r);
                activity.selectedInterval = "" + lastLimited;
                LessonsInvitationsTabActivity.limitDays = "" + StringUtils.formatDuration(lastLimited);
                activity.timeText.setText(LessonsInvitationsTabActivity.limitDays + activity.getString(R.string.houes));
            }
        }
    }
}
