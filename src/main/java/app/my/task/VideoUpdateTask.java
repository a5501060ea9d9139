/*
 * Updates the profile's video field in the background and afterwards stores the same value under
 * video in the user_info prefs. It neither changes nor closes any screen.
 */
package app.my.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class VideoUpdateTask extends BackgroundTask<String> {
    public final String video;

    public VideoUpdateTask(MyVideoPresenter presenter, String video) {
        this.video = video;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.updateProfileField("video", this.video);
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(String s) {
        new PrefsStore("user_info").put("video", video);
    }
}
