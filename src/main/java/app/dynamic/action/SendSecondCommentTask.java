/*
 * Posts a reply with the target comment id and text to /article/comment/second/create.json.
 * Afterwards it re-enables the send button, clears EssayContextActivity.needsReload, hides the
 * keyboard and reloads the reply list with a new ShortCommentsLoadTask.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import java.util.HashMap;

import rx.Subscriber;

/** Publishes a reply to a comment. */
public class SendSecondCommentTask extends BackgroundTask {
    public final ShortCommentsActivity activity;
    public final String id;
    public final String comment;

    public SendSecondCommentTask(ShortCommentsActivity activity, String id, String comment) {
        this.activity = activity; this.id = id; this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The request runs under the lock of the registry's RemoteApi instance, the same object
        // DeleteCommentTask locks. A reply and a delete therefore run one after the other when
        // both get that instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("comment", comment);
            api.post("/article/comment/second/create.json", params);
        }
        // The post's result is not read. null is emitted, and onResult ignores it.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        EssayContextActivity.needsReload = false;
        AppUtils2.hideKeyboardFromView(activity.dynamic_edit_text);
        new ShortCommentsLoadTask(activity).start2();
    }
}
