/*
 * Records one radio as recently played by calling RemoteApi in a background task, and emits no
 * result.
 */
package app.radio.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class RadioListAddRecentTask extends BackgroundTask<String> {

    public final String radioId;

    public RadioListAddRecentTask(RadioListPresenter presenter,String radioId) {
        this.radioId=radioId;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // The reply from addRecentRadio is not examined.
        InstanceRegistry.getInstance(RemoteApi.class).addRecentRadio(radioId);
    }
}
