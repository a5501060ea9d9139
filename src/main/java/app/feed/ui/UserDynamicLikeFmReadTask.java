/*
 * Sends a like for an FM read by id in the background. It emits nothing to the subscriber, and the
 * UserDynamicAdapter argument is not kept.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UserDynamicLikeFmReadTask extends BackgroundTask<String> {
	private final String id;
	public UserDynamicLikeFmReadTask(UserDynamicAdapter adapter, String id) {
        this.id = id;
	}

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeFmRead(id);
    }
}
