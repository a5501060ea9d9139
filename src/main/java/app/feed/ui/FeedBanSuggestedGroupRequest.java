/*
 * Asks the server, off the UI thread, to ban one suggested group by id. It then emits null to the
 * subscriber, and onResult reads nothing from the API call.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FeedBanSuggestedGroupRequest extends BackgroundTask {
    public final String itemId;

    public FeedBanSuggestedGroupRequest(DynamicFeedAdapter adapter, String itemId) {
        this.itemId=itemId;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        RemoteApi api= InstanceRegistry.getInstance(RemoteApi.class);
        api.banSuggestedGroup(itemId);
        sub.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String data=(String)result;
    }
}
