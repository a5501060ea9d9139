/*
 * Calls joinGroup with the given string on a background thread and then emits null. onResult
 * ignores the result and the adapter argument is not stored, so nothing in the feed changes when
 * the task completes.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedJoinGroupTask extends BackgroundTask<String> {
    public final String text;

    public FeedJoinGroupTask(DynamicFeedAdapter detailOwner, String s) {
        this.text = s;
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).joinGroup(this.text);
        subscriber.onNext(null);
    }
}
