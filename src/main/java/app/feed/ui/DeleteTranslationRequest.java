/*
 * Deletes a comment on a translation: the translation id is read from
 * TranslationcriticismActivity's static field, sent with the comment id to DynamicApi, then null
 * is emitted, and onResult posts message 568755 to the owning adapter's handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import java.util.HashMap;

import rx.Subscriber;

public class DeleteTranslationRequest extends BackgroundTask {
    public final TranslationCommentAdapter owner;
    public final String commentId;

    public DeleteTranslationRequest(TranslationCommentAdapter owner, String commentId) {
        this.owner = owner;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // Read from a static when the task runs, so the id is whatever that activity last stored,
        // not a value captured when this request was built.
        String translatedId = TranslationcriticismActivity.translatedId;
        String commentId = this.commentId;
        // Locks on the registry's RemoteApi instance, although the request itself goes through
        // DynamicApi.
        synchronized (api) {
            HttpApi httpApi = ApiManager.getInstance().getApi(DynamicApi.class);
            // The body keys are "id" for the translation and "cid" for the comment.
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", translatedId);
            params.put("cid", commentId);
            httpApi.request("/trans/translated/comment/del.json", params);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        this.owner.handler.sendEmptyMessage(568755);
    }
}
