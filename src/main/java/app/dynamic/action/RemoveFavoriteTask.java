/*
 * Removes a favorite by id through RemoteApi.removeFavorite in the background. On success it shows
 * the Unsaved toast and records isFavorite as false in the activity's detailMap.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import rx.Subscriber;

/** Removes a favorite. */
public class RemoveFavoriteTask extends BackgroundTask {
    public final NoticeReadMeContextActivity activity;
    public final String id;

    public RemoveFavoriteTask(NoticeReadMeContextActivity activity, String id) { this.activity = activity; this.id = id; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is emitted so that onResult can check its success flag.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(id));
    }

    @Override
    public void onResult(Object result) {
        // A failed result leaves detailMap unchanged, so isFavorite keeps its old value and no
        // toast appears.
        if (((HttpResult) result).success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            activity.detailMap.put("isFavorite", Boolean.FALSE);
        }
    }
}
