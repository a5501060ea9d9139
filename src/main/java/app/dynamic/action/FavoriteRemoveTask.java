/*
 * Calls RemoteApi.removeFavorite with essayId off the main thread. On success it shows the Unsaved
 * toast and marks the activity's detailMap entry isFavorite as false. On failure neither the toast
 * nor the map changes.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

/**
 * Remove a post from the user's favorites.
 */
public class FavoriteRemoveTask extends BackgroundTask {

    public final ReadMeContextActivity activity;
    public final String essayId;

    public FavoriteRemoveTask(ReadMeContextActivity activity, String essayId) {
        super();
        this.activity = activity;
        this.essayId = essayId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(essayId));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            // Keeps the local copy in line with the server, so later reads of isFavorite in this
            // activity see the removal without a reload.
            activity.detailMap.put("isFavorite", false);
        }
    }
}
