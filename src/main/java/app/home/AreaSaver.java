/*
 * Saves the given area as the atArea profile field in the background and emits null; the result
 * side does nothing with it.
 */
package app.home;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class AreaSaver extends BackgroundTask {

    public final String area;

    public AreaSaver(MatchPresenter matchPresenter, String area) {
        this.area = area;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("atArea", area);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {

    }
}
