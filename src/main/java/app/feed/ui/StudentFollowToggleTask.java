/*
 * Background task that follows a member through RemoteApi when isFollow is true and unfollows
 * otherwise, then emits null as its result. onSuccess then sends empty message 323 to the
 * StudentGridAdapter's handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class StudentFollowToggleTask extends BackgroundTask {
    public final StudentGridAdapter holder;
    public final boolean isFollow;
    public final String memberId;

    public StudentFollowToggleTask(StudentGridAdapter holder, boolean isFollow, String memberId) {
        this.holder = holder;
        this.isFollow = isFollow;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (this.isFollow) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(this.memberId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(this.memberId);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(Object o) {
        HttpResult s = (HttpResult) o;
        // The same code 323 is sent after both follow and unfollow, so the receiver cannot tell
        // from the message which one ran.
        holder.handler.sendEmptyMessage(323);
    }
}
