/*
 * Background task that calls RemoteApi.unlikeFmFollow with the stored value when BackgroundTask
 * runs it, emitting nothing to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UnlikeFmFollowTask extends BackgroundTask<String> {
    /**
     * Passed unchanged as the only argument to unlikeFmFollow.
     */
    public final String value;

    public UnlikeFmFollowTask(ReadMeAdapter adapter, String value) {
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber)
            throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmFollow(value);
    }
}
