/*
 * Fires the server call that switches the video network on. runInBackground always emits an empty
 * string after that request, whatever the server returns. onResult only calls reset, which has an
 * empty body.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class VideoNetworkSwitchOnTask extends BackgroundTask {

    public VideoNetworkSwitchOnTask(CallController activity) {
    }

    public void reset(){}

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.switchOnVideoNetwork();
        // A fixed empty string is emitted, so onResult never receives data from the server.
        String response = "";
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object output) {
        String response = (String) output;
        reset();
    }
}
