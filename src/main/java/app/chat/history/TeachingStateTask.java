package app.chat.history;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.SuggestActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Opens the tutor application unless one was already submitted, which is only told.
 */
public class TeachingStateTask extends BackgroundTask {
    public final SuggestActivity activity;

    public TeachingStateTask(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getAlreadySentApply());
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success && !result.data.toString().equals("0")) {
            activity.showTipDialog(R.string.Youalreadysubmittedapplicationpossible);
        } else {
            activity.startActivity(new Intent(activity, AuditTeacherActivity.class));
        }
    }
}
