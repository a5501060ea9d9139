/*
 * Checks whether the member has already sent a tutor application before opening the audit screen.
 * The background call's HttpResult decides the outcome. Data "0" opens AuditTeacherActivity, any
 * other data shows an info dialog, and a failed request also opens the audit screen.
 */
package app.invitation.task;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class TeacherAuditSubscriber extends BackgroundTask {

    public final SendInvitaionActivity activity;

    public TeacherAuditSubscriber(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final Object result = InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        final HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {

            // This is an exact match on the text of data: only "0" opens the audit screen, while
            // "1", for example, shows the dialog.
            if (httpResult.data.toString().equals("0")) {
                activity.startActivity(new Intent(activity,
                        AuditTeacherActivity.class));
            } else {
                String text = activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                activity.showInfoDialog(text);
            }
            // Logged on every successful response, after whichever branch ran.
            AppLog.logError("______getMsggetMsg________", httpResult.data.toString());
        } else {
            // A failed check does not block the user; the audit screen opens just as it does for
            // data "0".
            activity.startActivity(new Intent(activity, AuditTeacherActivity.class));
        }
    }

};
