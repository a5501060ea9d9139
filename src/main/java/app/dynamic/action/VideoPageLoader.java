/*
 * Sends one request to /langShow/video/page.json on a background thread, with the activity's
 * inviteId as id and the given mid, and ignores the reply.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

import java.util.HashMap;

import rx.Subscriber;

public class VideoPageLoader extends BackgroundTask {
    public final InvitefriendsActivity activity;
    public final String mid;

    public VideoPageLoader(InvitefriendsActivity activity, String mid) {
        this.activity = activity;
        this.mid = mid;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // inviteId is read once when the background run starts, so a later change on the activity
        // does not affect this request.
        String inviteId = activity.inviteId;
        String mid = this.mid;
        // The request is built and sent while holding the RemoteApi instance's lock, so it never
        // overlaps other code that synchronizes on that instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", inviteId);
            params.put("mid", mid);
            api.request("/langShow/video/page.json", params);
        }
        // null is emitted after the request, and onResult does nothing with it.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object r) {
    }
}
