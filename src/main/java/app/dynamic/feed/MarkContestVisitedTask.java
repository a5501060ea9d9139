/*
 * Reports a contest as visited. runInBackground calls RemoteApi.markContestVisited with the stored
 * id and emits the HttpResult, and onResult takes no visible action. The DynamicFeedFragment
 * passed in is not stored.
 */
package app.dynamic.feed;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class MarkContestVisitedTask extends BackgroundTask {

    public final String id;

    public MarkContestVisitedTask(DynamicFeedFragment host, String id) {

        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.getInstance(RemoteApi.class).markContestVisited(id));
    }

    @Override
    public void onResult(Object tag) {

        HttpResult result = (HttpResult) tag;
        boolean success = result.success;
    }
}
