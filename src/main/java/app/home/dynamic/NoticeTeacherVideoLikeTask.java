package app.home.dynamic;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Likes or unlikes through the teaching-video endpoints using videoId, then reloads the video
 * detail.
 */
public class NoticeTeacherVideoLikeTask extends BackgroundTask {
    public final CommentAnswerTask host;
    public final boolean like;
    public final String videoId;

    public NoticeTeacherVideoLikeTask(CommentAnswerTask presenter, boolean like, String videoId) {
        this.host = presenter;
        this.like = like;
        this.videoId = videoId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        if (like) {
            result = InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(videoId);
        } else {
            result = InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(videoId);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        try {
            // The reload happens whatever the result, so the screen reflects the server's state
            // after the call. It uses the id from the current videoDetail, not videoId.
            host.loadDetail(host.videoDetail.getString("id"), host.activity.mediaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
