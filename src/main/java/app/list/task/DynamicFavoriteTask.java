/*
 * Marks one dynamic entry as a favorite on the server. Only if the server reports success does it
 * show a toast and set isFavorite to true on the local entry, which it finds by an index passed in
 * as text.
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

public class DynamicFavoriteTask extends BackgroundTask {

    public final UserDynamicActivity activity;
    public final String id;
    public final String type;
    public final String positionText;

    public DynamicFavoriteTask(UserDynamicActivity activity, String id, String type, String positionText) {
        this.activity = activity;
        this.id = id;
        this.type = type;
        this.positionText = positionText;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).createFavorite(id, type);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult r = (HttpResult) result;

        if (r.success) {
            AppUtils2.showLongToast(R.string.Saved);
            // positionText must hold a decimal index within activity.dynamicList. Otherwise
            // parseInt or get throws here, after the toast has already shown.
            int i = Integer.parseInt(positionText);
            activity.dynamicList.get(i).put("isFavorite", true);
        }
    }
}
