/*
 * Marks one radio as recently played through RemoteApi on a background task, without examining the
 * reply or emitting a result.
 */
package app.radio.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class SavedRadioAddRecentTask extends BackgroundTask<String> {

    public final String radioId;

    public SavedRadioAddRecentTask(SavedRadioPresenter presenter,String radioId) {
        this.radioId=radioId;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).addRecentRadio(radioId);
    }
}
