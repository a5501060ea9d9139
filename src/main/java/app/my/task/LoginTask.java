/*
 * Reads account and pwd from the inherited attributes map and passes them to a profile update call
 * in the background. The emitted outcome goes to onSuccess, which only forwards to onDone, a
 * public hook that subclasses can override.
 */
package app.my.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LoginTask extends BackgroundTask<String> {
    public LoginTask(EditInformationPresenter presenter) {

    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // Both attribute values are cast to String, so a value of any other type fails the cast
        // before the request is made.
        HttpResult httpResult = remoteApi.updateProfileField((String) attributes.get("account"), (String) attributes.get("pwd"));
        // Emits the server's message on failure, null on success
        subscriber.onNext(httpResult.success ? null : httpResult.data.toString());
    }

    @Override
    public void onSuccess(String s) {
        onDone();
    }

    public void onDone() {

    }
}
