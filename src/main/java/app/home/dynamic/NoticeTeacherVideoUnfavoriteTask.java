/*
 * Removes the given dynamic from the user's favorites. When the server confirms, it shows a toast
 * and updates the cached video detail.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeTeacherVideoUnfavoriteTask extends BackgroundTask {
    public final CommentAnswerTask parent;
    public final String dynamicId;
    
    public NoticeTeacherVideoUnfavoriteTask(CommentAnswerTask parent, String dynamicId) {
        this.parent = parent;
        this.dynamicId = dynamicId;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(dynamicId);
        s.onNext(r);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        if (r.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                // Setting isFavorites to false on the in-memory videoDetail keeps later reads of
                // that flag in step without a reload. A failed request leaves the flag unchanged.
                parent.videoDetail.put("isFavorites", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
