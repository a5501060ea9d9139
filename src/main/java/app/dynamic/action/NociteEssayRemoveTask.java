/*
 * Deletes a revision by id on a background thread, then reloads the screen's comment list from the
 * first page.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import rx.Subscriber;

public class NociteEssayRemoveTask extends BackgroundTask {
    public final NociteEssayContextActivity activity;
    public final String id;

    public NociteEssayRemoveTask(NociteEssayContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteArticleRevise(id);
        // null is emitted because only completion matters here; onResult ignores its argument.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object r) {
        // pageNo is reset before loadComments so that the reload starts at page one.
        activity.pageNo = 1;
        activity.loadComments();
    }
}
