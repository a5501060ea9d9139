/*
 * Saves a recording's audio reference and length to the profile in the background. It then keeps
 * the same two values in the user_info prefs and closes the recording screen.
 */
package app.my.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class RecordingSaveTask extends BackgroundTask<String> {
    public final MyRecordingPresenter presenter;
    public final String audio;
    public final String seconds;

    public RecordingSaveTask(MyRecordingPresenter presenter, String audio, String seconds) {

        this.presenter = presenter;
        this.audio = audio;
        this.seconds = seconds;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.updateProfileFields("audio", this.audio, "second", this.seconds);
        subscriber.onNext("");
    }

    @Override
    public void onSuccess(String s) {
        // AudioSaveTask empties these keys after the same request, but this task stores the values
        // it sent, so the prefs match the profile.
        new PrefsStore("user_info").put("audio", audio);
        new PrefsStore("user_info").put("second",seconds);
        this.presenter.activity.finish();
    }
}
