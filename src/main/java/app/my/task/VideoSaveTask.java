/*
 * Sends a video reference to the profile in the background and emits the reply data when the
 * request succeeds or null when it fails. onSuccess then empties the video entry in the user_info
 * prefs.
 */
package app.my.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class VideoSaveTask extends BackgroundTask<String> {
    public final String video;

    public VideoSaveTask(EditInformationPresenter presenter, String video) {
        this.video = video;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("video", this.video);
        // For example, a successful reply whose data is "ok" emits "ok", while a failed reply
        // emits null whatever its data holds.
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onSuccess(String s) {
        new PrefsStore("user_info").put("video", "");
    }
}
