/*
 * Background task that likes a teaching video through RemoteApi with the stored url when flag is
 * true, and unlikes it when flag is false. Nothing is emitted to the subscriber, so the caller
 * gets no result.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class TeacherDynamicTeachingVideoLikeToggleTask extends BackgroundTask<String> {
    public final boolean flag;
    public final String url;

    public TeacherDynamicTeachingVideoLikeToggleTask(TeacherDynamicAdapter owner, boolean flag, String url) {
        this.flag = flag;
        this.url = url;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        if (flag) {
            InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(url);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(url);
        }
    }


}
