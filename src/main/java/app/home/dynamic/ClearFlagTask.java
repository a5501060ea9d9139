/*
 * Calls getTeachersSwitchOff and, on success, turns off the adapter's header actions and reloads
 * the dynamic list through the host presenter. A failed call changes nothing.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ClearFlagTask extends BackgroundTask {

    public final HomePresenter host;

    public ClearFlagTask(HomePresenter homePresenter) {
        host = homePresenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeachersSwitchOff();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            // The flag is set before the reload, so the rebuilt list already carries the cleared
            // flag.
            host.activity.adapter.showHeaderActions = false;
            host.loadDynamicList();
        }
    }
}
