package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

/**
 * Background task that "favorites" a translation via the API. On success, shows a toast
 * and updates the local JSON object to mark it as favorited.
 */
public class TranslationFavoriteTask extends BackgroundTask {

    private final TranslationContextActivity activity;
    private final String translationId;
    private final String type;

    /**
     * @param activity      the parent {@link TranslationContextActivity} instance
     * @param translationId the ID of the translation to favorite
     * @param type          the request type
     */
    public TranslationFavoriteTask(TranslationContextActivity activity, String translationId, String type) {
        this.activity = activity;
        this.translationId = translationId;
        this.type = type;
    }

    /**
     * Calls {@link RemoteApi#createFavorite(String, String)} with the translation ID and type.
     */
    @Override public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.createFavorite(translationId, type));
    }

    /**
     * If successful, shows a toast and updates the cached JSON object with "isFavorite = true".
     *
     * @param object the HttpResult containing server response
     */
    @Override public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        // Failure is silent: no toast is shown and detailObject stays unchanged.
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Saved);
            try {
                // Only the in-memory detailObject changes. The next detail load assigns a fresh
                // object, so this flag lasts only until then.
                activity.detailObject.put("isFavorite", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
