/*
 * Adds a video to favorites; on success it shows a toast and marks the presenter's videoData as
 * favorited. runInBackground emits the whole HttpResult rather than a string, so onResult can read
 * its success flag.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;

import org.json.JSONException;

import rx.Subscriber;

/**
 * 背景任务添加收藏
 */
public class TeacherVideoAddFavoriteSubscriber extends BackgroundTask {
    public final TeacherVideoPresenter controller;
    public final String favoriteId;
    public final String favoriteType;


    public TeacherVideoAddFavoriteSubscriber(TeacherVideoPresenter controller, String favoriteId, String favoriteType) {
        this.controller = controller;
        this.favoriteId = favoriteId;
        this.favoriteType = favoriteType;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.createFavorite(favoriteId,favoriteType);
        s.onNext(result);
    }

    @Override
    public void onResult(final Object result) {
        // A failed request changes nothing and shows no message, so isFavorites keeps its previous
        // value.
        if (((HttpResult) result).success){
            AppUtils2.showLongToast(R.string.Saved);
            try {
                controller.videoData.put("isFavorites",true);//标记为已收藏
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
