/*
 * Deletes one revision comment on the server, then resets the activity's paging and reloads the
 * essay.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;

import rx.Subscriber;

public class EssayReviseDeleteTask extends BackgroundTask {
    private final EssayContextDialogCommmdActivity activity;
    private final String commentId;

    public EssayReviseDeleteTask(EssayContextDialogCommmdActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.deleteArticleRevise(commentId);
        // The emitted value is null, so result in onResult is always null; the reset and reload do
        // not depend on it.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        // hasMore and page are reset before loadEssay, so the reload starts again from page 1.
        activity.hasMore = true;
        activity.page = 1;
        activity.loadEssay();
    }
}
