package app.main.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Same as SwitchOnTask but owned by a TranslateActivity. switchOn must return an HttpResult, or the
 * cast in onResult fails.
 */
public class TranslateSwitchOnTask extends BackgroundTask {
    public final TranslateActivity owner;
    public final String query;

    public TranslateSwitchOnTask(TranslateActivity translateActivity, String str) {
        this.owner = translateActivity;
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
