/*
 * Background task that posts the comment id held in ShortCommentsActivity.id to
 * /article/comment/del.json. Afterwards it clears EssayContextActivity.needsReload and closes the
 * comments screen. The HTTP call runs in runInBackground, and onResult delegates to
 * finishAfterDelete.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import java.util.HashMap;

import rx.Subscriber;

/** Deletes a comment. */
public class DeleteCommentTask extends BackgroundTask {
    public final ShortCommentsActivity activity;

    public DeleteCommentTask(ShortCommentsActivity activity) { this.activity = activity; }

    /**
     * The comment id is read from the static ShortCommentsActivity.id when the task runs,
     * not when it is created.
     */
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String id = ShortCommentsActivity.id;
        // The post is made while holding the lock of the RemoteApi instance from the registry.
        // SendSecondCommentTask locks the same registry lookup, so the two requests are serialized
        // when both get that instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            api.post("/article/comment/del.json", params);
        }
        // The post's return value is not read. The null emitted here is also not used by onResult.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        finishAfterDelete();
    }

    public void finishAfterDelete() {
        EssayContextActivity.needsReload = false;
        activity.finish();
    }
}
