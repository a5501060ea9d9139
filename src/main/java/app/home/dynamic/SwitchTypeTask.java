/*
 * Sends the given type as the "type" parameter to the common request-switch endpoint through an
 * AccountApi HttpApi, and emits the resulting HttpResult for onResult.
 */
package app.home.dynamic;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;

import rx.Subscriber;

public class SwitchTypeTask extends BackgroundTask {

    public final String type;

    public SwitchTypeTask(HomePresenter homePresenter, String type) {
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String type = this.type;
        // Throws before any request when no RemoteApi instance is registered or no HttpApi can be
        // created.
        if (remoteApi == null) {
            throw new NullPointerException();
        }
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        if (httpApi == null) {
            throw new NullPointerException();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        subscriber.onNext(httpApi.request("/common/req_switch.json", params));
    }

    @Override
    public void onResult(Object object) {
        boolean success = ((HttpResult) object).success;
    }
}
