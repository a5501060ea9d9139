package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity ===
public class EssayHideTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final String subject;
    public final String content;

    public EssayHideTask(EssayContextActivity activity, String subject, String content) {
        this.activity = activity;
        this.subject = subject;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The subject and content fields go straight to createPostHide, in that order.
        subscriber.onNext(InstanceRegistry.get(RemoteApi.class).createPostHide(subject, content));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        boolean isSuccess = httpResult.success;
        // Only a successful hide closes the screen and sets ReadMeState.isEnabled back to true;
        // a failure leaves both as they are, with no message.
        if (isSuccess) {
            activity.finish();
            ReadMeState.isEnabled = true;
        }
    }
}
