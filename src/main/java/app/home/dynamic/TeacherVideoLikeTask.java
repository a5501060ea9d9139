/*
 * Chooses likeTeachingVideo or unlikeTeachingVideo according to the like flag and passes the
 * HttpResult on. onResult then asks TeacherVideoPresenter.loadDetail to refetch, so the screen
 * shows the server's state rather than a locally adjusted count.
 */
package app.home.dynamic;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Likes or unlikes a teaching video depending on like, then reloads the video detail.
 */
public class TeacherVideoLikeTask extends BackgroundTask {
    public final TeacherVideoPresenter owner;
    public final boolean like;
    public final String postId;
    public TeacherVideoLikeTask(TeacherVideoPresenter owner, boolean like, String postId){
        super();
        this.owner = owner;
        this.like = like;
        this.postId = postId;
    }
    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        HttpResult result;
        if (like) {
            result = InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(postId);
        } else {
            result = InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(postId);
        }
        onSubscribe.onNext(result);
    }
    @Override
    public void onResult(Object o) {
        // The result is never read, so the detail reloads even when the like or unlike call
        // failed.
        HttpResult result = (HttpResult) o;
        try {
            // The id comes from owner.videoData, not from postId. If videoData has no id, the
            // reload is skipped and the exception is printed.
            owner.loadDetail(owner.videoData.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
