/*
 * Saves the owner's video as a favorite. runInBackground calls createFavorite with the target id
 * and type and forwards the HttpResult. onResult acts only on success: it shows the saved toast
 * and sets the flag in the owner's videoDetail JSON.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;

import rx.Subscriber;

public class FavoritesSubscriber extends BackgroundTask {
    public final CommentAnswerTask owner;
    public final String targetId;
    public final String targetType;

    public FavoritesSubscriber(CommentAnswerTask owner, String targetId, String targetType) {
        this.owner = owner;
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).createFavorite(
                targetId, targetType);

        subscriber.onNext(res);
    }

    @Override
    public void onResult(Object object) {
        HttpResult res = (HttpResult) object;
        if (res.success) {
            AppUtils2.showLongToast(R.string.Saved);
            try {
                // The key here is isFavorites, unlike the isFavorite key used by
                // AddFavoriteSubscriber, so code reading videoDetail must use this spelling.
                owner.videoDetail.put("isFavorites",true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
