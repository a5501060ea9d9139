/*
 * Updates the profile's videoImg field in the background. It then copies the new value into the
 * user_info prefs and closes the video screen.
 */
package app.my.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class VideoImageTask extends BackgroundTask<String> {
    public final MyVideoPresenter presenter;
    public final String image;

    public VideoImageTask(MyVideoPresenter presenter, String image) {
        this.presenter = presenter;
        this.image = image;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.updateProfileField("videoImg", this.image);
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(String s) {
        // The stored value is the one this task sent, not anything read from the server's reply.
        new PrefsStore("user_info").put("videoImg", image);
        presenter.activity.finish();
    }
}
