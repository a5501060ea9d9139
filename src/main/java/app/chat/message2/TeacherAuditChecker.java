/*
 * Asks whether a teacher application was already sent and routes on the answer. A successful reply
 * whose data text is "0" opens AuditTeacherActivity, and any other successful reply shows a
 * message dialog. A failed reply also opens AuditTeacherActivity.
 */
package app.chat.message2;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class TeacherAuditChecker extends BackgroundTask {

    public TeacherAuditChecker( MycontextPresenter presenter) {
        this.presenter = presenter;
    }
    public final MycontextPresenter presenter;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The raw HttpResult is emitted, and onResult decides what to do based on success.
        subscriber.onNext(remoteApi.getAlreadySentApply());
    }

    @Override
    public void onResult(Object response) {
        HttpResult httpResult = (HttpResult) response;
        if (httpResult.success) {
            // data is compared as text, so only an exact "0" opens the audit screen; for example,
            // "00" shows the dialog instead.
            if (httpResult.data.toString().equals("0")) {
                presenter.activity.startActivity(new Intent(presenter.activity, AuditTeacherActivity.class));
            } else {
                final String tip = presenter.activity.getString(R.string.Youalreadysubmittedapplicationpossible);
                presenter.showMessageDialog(tip);
            }
            AppLog.logError("______getMsggetMsg________",httpResult.data.toString());
        }else{
            // A failed request is not treated as an existing application, so the user still
            // reaches the audit screen.
            presenter.activity.startActivity(new Intent(presenter.activity, AuditTeacherActivity.class));

        }

    }
}
