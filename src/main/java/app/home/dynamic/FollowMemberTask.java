/*
 * Follows or unfollows the video's author, whose id is read from videoDetail's "memberId", through
 * createLiker or removeLiker, then reloads the video detail through the host. runInBackground
 * discards the call's result and always emits null, so onResult's reload runs whatever the server
 * answered.
 */
package app.home.dynamic;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FollowMemberTask extends BackgroundTask {

    public final CommentAnswerTask host;
    public final boolean follow;

    public FollowMemberTask(CommentAnswerTask presenter, boolean follow) {
        this.host = presenter;
        this.follow = follow;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (follow) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(host.videoDetail.getString("memberId"));
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(host.videoDetail.getString("memberId"));
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        try {
            // The reload uses the current videoDetail id and the activity's mediaId, so the follow
            // state is fetched again rather than toggled locally.
            host.loadDetail(host.videoDetail.getString("id"), host.activity.mediaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
