/*
 * Calls removeLiker on the RemoteApi instance in the background, using the id given at
 * construction. It then emits null to the subscriber, and the result handler only casts that
 * value.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedUnfollowTask extends BackgroundTask {
    public final String queryValue;

    /**
     * The adapter argument is not kept.
     */
    public FeedUnfollowTask(DynamicFeedAdapter detailOwner, String mid) {
        this.queryValue = mid;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        InstanceRegistry.getInstance(RemoteApi.class).removeLiker(queryValue);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String netResult = (String) result;
    }
}
