/*
 * Sends a recorded audio reference and its length in seconds to the profile on a background
 * thread. After the request, it clears the stored copy and hides the edit screen's control layout.
 * The presenter gives the task the activity whose fields and binding it resets.
 */
package app.my.task;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.databinding.FlowLayoutBinding;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class AudioSaveTask extends BackgroundTask<String> {
    public final EditInformationPresenter presenter;
    public final String audio;
    public final String seconds;

    public AudioSaveTask(EditInformationPresenter presenter, String audio, String seconds) {

        this.presenter = presenter;
        this.audio = audio;
        this.seconds = seconds;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.updateProfileFields("audio", this.audio, "second", this.seconds);
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(String s) {
        // The user_info prefs and the activity's in-memory path and seconds are all emptied, so
        // neither place keeps the values that were just sent.
        new PrefsStore("user_info").put("audio", "");
        new PrefsStore("user_info").put("second", "");
        presenter.activity.audioPath="";
        presenter.activity.audioSeconds="";
        presenter.activity.getBinding().controlLayout.setVisibility(View.GONE);
    }
}
