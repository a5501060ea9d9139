/*
 * Removes a dynamic from favorites by id in the background. On success it shows a long toast and
 * sets isFavorite to false in the activity's dynamicInfo JSON. On failure it does nothing.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

import org.json.JSONException;

import rx.Subscriber;

public class UnfavoriteDynamicTask  extends BackgroundTask {
    public final DynamicDetailedActivity activity;
    public final String id;

    public UnfavoriteDynamicTask(DynamicDetailedActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is passed unchanged to onResult, which checks its success flag.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(id));
    }

    @Override
    public void onResult(Object r) {
        HttpResult httpResult = (HttpResult)r;
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                // JSONObject.put throws only for a null key, and this key is a literal. Later
                // reads of dynamicInfo see the item as not saved.
                activity.dynamicInfo.put("isFavorite", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
