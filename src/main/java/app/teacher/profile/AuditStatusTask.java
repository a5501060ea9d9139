/*
 * Asks the server whether a teacher application was already sent and, from the answer, either
 * opens AuditTeacherActivity or shows an alert through the ProfileFragment host. runInBackground
 * fetches the HttpResult and passes it on unchanged, and onResultReceived branches on it using the
 * host fragment's activity.
 */
package app.teacher.profile;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

public class AuditStatusTask extends BackgroundTask {

    private final ProfileFragment host;

    public AuditStatusTask(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.getAlreadySentApply());
    }

    @Override
    public void onResultReceived(Object result) {
        HttpResult httpResult = (HttpResult) result;

        // A failed request falls through to the else branch and still opens the audit screen, so
        // only a successful answer whose data is not "0" leads to the alert.
        if (httpResult.success) {
            if (httpResult.data.toString().equals("0")){
                host.startActivity(new Intent(host.getActivity(), AuditTeacherActivity.class));
            } else {
                String message = host.getActivity().getString(R.string.Youalreadysubmittedapplicationpossible);
                host.showAlertDialog(message);
            }
            AppLog.logError("______getMsggetMsg________", httpResult.data.toString());
        } else {
            host.startActivity(new Intent(host.getActivity(), AuditTeacherActivity.class));
        }
    }
}
