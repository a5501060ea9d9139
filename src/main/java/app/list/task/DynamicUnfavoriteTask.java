/*
 * Removes one dynamic entry from the user's favorites on the server. Only when the server reports
 * success does it show a toast and set isFavorite to false on the entry found by its index.
 */
package app.list.task;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import rx.Subscriber;

public class DynamicUnfavoriteTask extends BackgroundTask {

    public final UserDynamicActivity activity;
    public final String id;
    public final String positionText;

    public DynamicUnfavoriteTask(UserDynamicActivity activity, String id, String positionText) {
        this.activity = activity;
        this.id = id;
        this.positionText = positionText;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(id);

        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult r = (HttpResult) result;

        if (r.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            // positionText is parsed as a decimal index into activity.dynamicList, so it must be
            // numeric and in range. Otherwise this line throws after the toast has shown.
            int i = Integer.parseInt(positionText);
            activity.dynamicList.get(i).put("isFavorite", false);
        }
    }
}
