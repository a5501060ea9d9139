/*
 * Background task that asks RemoteApi to unlike a video comment and, when the result comes back
 * unsuccessful, shows the result's data as a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommmessActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class CommentMessageUnlikeTask extends BackgroundTask {
    /**
     * The value sent as-is to unlikeVideoComment.
     */
    public final String text;
    public final DrameViaCommmessActivity activity;

    public CommentMessageUnlikeTask(DrameViaCommmessActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is passed through the subscriber to onResult, which stays silent when the
        // call succeeds.
        HttpResult post = InstanceRegistry.getInstance(RemoteApi.class).unlikeVideoComment(text);
        subscriber.onNext(post);
    }

    @Override
    public void onResult(Object e) {
        HttpResult post = (HttpResult) e;
        if (!post.success) {
            AppUtils2.showLongToastText(post.data.toString());
        }
    }
}
