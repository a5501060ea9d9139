package app.home.dynamic;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Saves or unsaves a teaching video depending on isFavorite, then reloads the video detail.
 */
public class FavoriteSubscriber extends BackgroundTask {
    public final TeacherVideoPresenter owner;
    public final boolean isFavorite;
    public final String postId;
    public FavoriteSubscriber(TeacherVideoPresenter owner, boolean isFavorite, String postId){
        super();
        this.owner = owner;
        this.isFavorite = isFavorite;
        this.postId = postId;
    }
    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        HttpResult result;
        if (isFavorite) {
            result = InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(postId);
        } else {
            result = InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(postId);
        }
        onSubscribe.onNext(result);
    }
    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        // The result is not checked, so the detail reloads after both success and failure. It uses
        // videoData's "id", not postId.
        try {
            owner.loadDetail(owner.videoData.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
