/*
 * Sends a like or an unlike for a teaching video by id as a background task: flag true likes and
 * false unlikes. The adapter argument is not stored, and runInBackground emits nothing to the
 * subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class DynamicTeachingVideoLikeToggleTask extends BackgroundTask<String> {
	private final String id;
    private final boolean flag;
	public DynamicTeachingVideoLikeToggleTask(DynamicAdapter adapter, boolean flag,String id) {
        this.flag = flag;
        this.id = id;
	}

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        if (flag) {
            InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(id);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(id);
        }
    }

}
