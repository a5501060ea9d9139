/*
 * Sends a join request for the group id through the RemoteApi instance from InstanceRegistry,
 * emits null to the subscriber, and on success posts empty message 455 to the adapter's handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class JoinRecommendedGroupTask extends BackgroundTask {
    public final RecommendedUserAdapter adapter;
    public final String id;

    public JoinRecommendedGroupTask(RecommendedUserAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).joinGroup(this.id);
        // Reached only if joinGroup returns without throwing.
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        this.adapter.handler.sendEmptyMessage(455);
    }
}
