/*
 * Background task that deletes one item by id through RemoteApi's deleteTranslated call. In
 * onResult it resets the activity to page 1 and reloads its comments.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class TranslationCommentDeleteTask extends BackgroundTask {

    private final TranslationContextActivity activity;
    private final String id;

    public TranslationCommentDeleteTask(TranslationContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.deleteTranslated(id);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object response) {
        String body = (String) response;
        // pageNo is reset before loadComments(false) is called, so the reload sees page 1.
        activity.pageNo = 1;
        activity.loadComments(false);
    }
}
