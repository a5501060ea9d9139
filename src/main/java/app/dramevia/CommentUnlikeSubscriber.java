/*
 * Removes a like from a video comment by passing the payload string unchanged to
 * RemoteApi.unlikeVideoComment. A successful result needs no further action. A failed one shows
 * the result's data text as a long toast.
 */
package app.dramevia;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class CommentUnlikeSubscriber extends BackgroundTask {
    public final String payload;

    public CommentUnlikeSubscriber(DrameViaCommentFragment owner, String payload) {
        this.payload = payload;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeVideoComment(payload));
    }

    @Override
    public void onResponse(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }

}
