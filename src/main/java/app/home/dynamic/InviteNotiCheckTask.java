/*
 * Posts the invite-friends notice check with empty parameters in the background and ignores the
 * response. The request runs while holding the monitor of the registered RemoteApi instance, so
 * other code synchronizing on that instance waits for it. Null is then passed on and onResult
 * calls the onDone hook.
 */
package app.home.dynamic;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class InviteNotiCheckTask extends BackgroundTask {
    public InviteNotiCheckTask(HomePresenter homePresenter) {
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getApi(AppointmentApi.class);
            api.postResult("/common/invite_friends_noti_check.json", new HashMap<>());
        }
        // Null is emitted whatever the request returned, so onResult always receives null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object data) {
        String json = (String) data;
        onDone();
    }

    /**
     * Empty hook reached after every check; subclasses can override it.
     */
    public void onDone() {
    }
}
