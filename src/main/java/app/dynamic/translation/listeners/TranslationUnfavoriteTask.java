/*
 * Removes the translation from favorites on a background thread. When the server reports success,
 * it shows the Unsaved toast and sets "isFavorite" to false in the activity's detailObject. A
 * failed result shows nothing and changes nothing.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class TranslationUnfavoriteTask extends BackgroundTask {

    public final TranslationContextActivity activity;
    public final String id;

    public TranslationUnfavoriteTask(TranslationContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(id);
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            try {
                // JSONObject.put(String, boolean) throws only for a null key, which cannot happen
                // with this literal.
                activity.detailObject.put("isFavorite", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
