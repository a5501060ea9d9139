/*
 * Sends a switchOn request for the stored query through RemoteApi in the background. onResult only
 * casts the emitted value to HttpResult and takes no other action, so nothing on the owner
 * activity changes.
 */
package app.main.ui;

import app.fennodex.main.ui.view.activity.BaseActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class SwitchOnTask extends BackgroundTask {
    public final BaseActivity owner;
    public final String query;

    public SwitchOnTask(BaseActivity baseActivity, String str) {
        this.owner = baseActivity;
        this.query = str;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).switchOn(this.query));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
    }
}
