/*
 * Asks RemoteApi.createPostHide to hide a post for a user, then tells the owning
 * DynamicFeedAdapter's handler which row it was. runInBackground emits the raw result. onResult
 * sends code 2323123, with the captured row position in arg1, but only on success.
 */
package app.feed.ui;

import android.os.Message;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class HidePostTask extends BackgroundTask {
    private final DynamicFeedAdapter owner;
    private final int position;
    private final String targetId;
    private final String userId;

    public HidePostTask(DynamicFeedAdapter detailOwner, String userId, String targetId, int position) {
        this.owner = detailOwner;
        this.userId = userId;
        this.targetId = targetId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createPostHide(this.userId, this.targetId));
    }

    @Override
    public void onResult(Object obj) {
        // onResult casts to HttpResult, so runInBackground must emit one; a failed result sends
        // nothing.
        if (((HttpResult) obj).success) {
            Message message = this.owner.handler.obtainMessage();
            message.what = 2323123;
            message.arg1 = this.position;
            this.owner.handler.sendMessage(message);
        }
    }
}
