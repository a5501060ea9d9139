/*
 * Background task that calls RemoteApi.createLiker or removeLiker for one target id, chosen by the
 * follow flag, and then emits null to its subscriber. The adapter passed to the constructor is not
 * stored.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class FeedAdapterFollowToggleTask extends BackgroundTask {
    public final boolean follow;
    public final String targetId;

    public FeedAdapterFollowToggleTask(FeedAdapter adapter, boolean isFollow, String targetId) {
        this.follow = isFollow;
        this.targetId = targetId;
    }

    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The flag is fixed at construction, so each follow or unfollow needs its own task
        // instance.
        if (this.follow) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(this.targetId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(this.targetId);
        }
        subscriber.onNext(null);
    }

    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
    }
}
