/*
 * Background task that calls createLiker for the id when the flag is true and removeLiker when it
 * is false; the adapter argument is not kept.
 */
package app.feed.ui;

import app.media.files.BackgroundTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;

import rx.Subscriber;

public class FeedFollowToggleTask extends BackgroundTask {
    public final boolean flag;
    public final String id;

    public FeedFollowToggleTask(DynamicFeedAdapter detailOwner, boolean flag, String id) {
        this.flag = flag;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (flag) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(id);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(id);
        }
        // Null is emitted, so onNext receives no response data.
        subscriber.onNext(null);
    }

    @Override
    public void onNext(Object o) {
        HttpResult resp = (HttpResult) o;
    }
}
