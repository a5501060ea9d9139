/*
 * Removes an article from favourites in the background, and on success shows a toast and sets
 * isFavorite to false in the screen's local article JSON. The whole HttpResult is emitted, and
 * onResult checks success.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import org.json.JSONException;

import rx.Subscriber;

public class UnsaveFavoriteTask extends BackgroundTask {

    public final NociteEssayContextActivity activity;
    public final String id;

    public UnsaveFavoriteTask(NociteEssayContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // Only the article id is sent; unlike saving, no member id is passed.
        HttpResult result = api.removeFavorite(id);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // On failure there is no toast and the local favourite flag stays true.
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                // The local flag is cleared only after the server confirms the removal.
                activity.article.put("isFavorite", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
