/*
 * Deletes an article in the background and then closes the essay screen. runInBackground always
 * emits the string "1", and onResult casts it back to String.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import rx.Subscriber;

public class EssayContextDeleteTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final String essayId;

    public EssayContextDeleteTask(EssayContextActivity activity, String essayId) {
        this.activity = activity;
        this.essayId = essayId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The return value of deleteArticle is ignored. Unless deleteArticle throws, "1" is
        // emitted and onResult runs.
        api.deleteArticle(essayId);
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        // The static state flag is cleared before the screen finishes, so other screens read the
        // new value.
        ReadMeState.isEnabled = false;
        activity.finish();
        // The emitted string, always "1" here, is written to the error log.
        AppLog.logError("___________", data);
    }
}
