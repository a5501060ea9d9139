/*
 * Saves the given id and title as a favorite on the server. On a successful reply it shows the
 * Saved toast and records isFavorite as true in the activity's detailMap.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import rx.Subscriber;

public class ReadMeFavoriteTask extends BackgroundTask {
    private final ReadMeContextActivity activity;
    private final String id;
    private final String title;

    public ReadMeFavoriteTask(ReadMeContextActivity activity, String id, String title) {
        this.activity = activity;
        this.id = id;
        this.title = title;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.createFavorite(id, title));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            AppUtils2.showLongToastRes(R.string.Saved);
            // detailMap changes only on success, so a failed request shows no message and leaves
            // the flag as it was.
            activity.detailMap.put("isFavorite", Boolean.TRUE);
        }
    }
}
