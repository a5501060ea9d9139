/*
 * Deletes an article through RemoteApi off the main thread, then closes
 * NociteEssayContextActivity. runInBackground emits "1" after deleteArticle returns, and onResult
 * clears ReadMeState.isEnabled, finishes the activity and logs the result string.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import rx.Subscriber;

public class NociteEssayDeleteTask extends BackgroundTask {
    public final String essayId;
    public final NociteEssayContextActivity activity;

    public NociteEssayDeleteTask(NociteEssayContextActivity activity, String essayId) {
        this.activity = activity;
        this.essayId = essayId;
    }

    @Override
    public void onResult(Object result) {
        String hres = (String) result;
        ReadMeState.isEnabled = false;
        activity.finish();
        AppLog.logError("___________", hres);
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteArticle(essayId);
        // The emitted value is fixed and does not depend on the delete's response.
        subscriber.onNext("1");
    }
}
