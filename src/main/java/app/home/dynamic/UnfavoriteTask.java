/*
 * Removes the current teaching video from the user's favorites on the server. On success it shows
 * the Unsaved toast and sets "isFavorites" to false in the presenter's shared videoData, so later
 * readers of that JSON see the new state; on failure nothing changes.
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

public class UnfavoriteTask extends BackgroundTask {
    public final TeacherVideoPresenter owner;
    public final String favoriteId;

    public UnfavoriteTask(TeacherVideoPresenter teacherVideoPresenter, String id) {
        owner = teacherVideoPresenter;
        favoriteId = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The response is emitted unchanged for onResult to cast.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(favoriteId));
    }

    @Override
    public void onResult(Object object) {
        HttpResult<String> result = (HttpResult<String>) object;
        if (result.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                owner.videoData.put("isFavorites", false);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
}
