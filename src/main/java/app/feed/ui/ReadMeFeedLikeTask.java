/*
 * Background task that likes one read item by id through the remote likeFmRead call and then emits
 * a single null value. A call that throws skips that value.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ReadMeFeedLikeTask extends BackgroundTask<String> {
    public final String itemId;

    public ReadMeFeedLikeTask(ReadMeFeedAdapter adapter, String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.instanceOf(RemoteApi.class).likeFmRead(itemId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        // onResult does nothing with the null result.
        String result1 = result;

    }
}
