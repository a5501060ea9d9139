/*
 * Background task that records one invitation on the server. It pairs the activity's readme id
 * with a single user id and posts both to the invitation-create endpoint. The response is not
 * read, and the task emits null once the post returns.
 */
package app.dynamic.invite;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class InviteCreateTask extends BackgroundTask {
    public final InvitereadmeActivity activity;
    public final String userId;

    public InviteCreateTask(InvitereadmeActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The readme id is read when the task runs on the background thread, not when the task is
        // built.
        String readmeId = activity.readmeId;
        // Holding the RemoteApi instance's lock keeps this post from overlapping other blocks that
        // lock the same instance, such as the invitation list load.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", readmeId);
            params.put("mid", userId);
            api.post("/fmread/invitation/create.json", params);
        }

        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;

    }
}
