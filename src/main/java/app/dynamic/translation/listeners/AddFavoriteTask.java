/*
 * Saves an item as a favorite on the server. runInBackground sends the key and type through
 * RemoteApi.createFavorite and emits the HttpResult. handleResult receives that object and, on
 * success, shows a Saved toast and sets isFavorite to true in the activity's translationInfo. A
 * failed result shows nothing and changes nothing.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class AddFavoriteTask extends BackgroundTask {

    public final NoticeTranslationContextActivity activity;
    public final String key;
    public final String type;

    public AddFavoriteTask(
            NoticeTranslationContextActivity activity,
            String key,
            String type)
    {
        super();
        this.activity = activity;
        this.key = key;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createFavorite(key, type));
    }

    @Override
    public void handleResult(Object result) {
        final HttpResult<Void> apiResult = (HttpResult<Void>) result;
        if (apiResult.success) {
            AppUtils2.showLongToast(R.string.Saved);
            try {

                // A JSONException here is only printed, so the Saved toast has already appeared
                // even if the flag was not set.
                this.activity.translationInfo.put("isFavorite", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
