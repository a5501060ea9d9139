/*
 * Asks the server to refresh the active time of the chat named by peerId, as a background task
 * whose reply is never examined. runInBackground posts {"id": peerId} to the refresh-active-time
 * path through the HttpApi registered for ThirdPartyApi and then emits null, and onResult does
 * nothing.
 */
package app.chat.menu;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ThirdPartyApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class ActiveTimeRefresher  extends BackgroundTask {
    public final String peerId;

    public ActiveTimeRefresher( ChatPresenter presenter, String peerId) {
        this.peerId = peerId;
    }

    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().getService(ThirdPartyApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", peerId);
        httpApi.post("/tencent_im/group/refreshActiveTime.json", params);
        sub.onNext(null);
    }

    @Override
    public void onResult(Object result) {
    }
}
