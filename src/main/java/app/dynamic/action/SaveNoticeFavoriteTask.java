/*
 * Adds a notice post to favourites in the background, and on success shows a toast and sets
 * isFavorite in the screen's detail JSON. runInBackground emits the whole HttpResult, and onResult
 * checks its success flag.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import org.json.JSONException;

import rx.Subscriber;

public class SaveNoticeFavoriteTask extends BackgroundTask {

    public final NoticeDynamicDetailedActivity activity;
    public final String id;
    public final String memberId;

    public SaveNoticeFavoriteTask(NoticeDynamicDetailedActivity activity, String id, String memberId) {
        this.activity = activity;
        this.id = id;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // id and memberId are forwarded in the same order the constructor takes them.
        HttpResult httpResult = api.createFavorite(id, memberId);
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A failed call leaves detailJson as it was and shows no message, so the screen's
        // favourite state is unchanged.
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Saved);
            try {
                // The local flag is set after confirmation, so later reads of detailJson by the
                // screen reflect the saved state.
                activity.detailJson.put("isFavorite", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
