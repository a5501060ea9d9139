/*
 * Removes a saved favorite on the server. runInBackground calls RemoteApi.removeFavorite with the
 * translation id and emits the HttpResult. On success, handleResult shows an Unsaved toast and
 * sets isFavorite to false in the activity's translationInfo. Unlike AddFavoriteTask, it sends no
 * type.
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

public class RemoveFavoriteTask extends BackgroundTask {

    public final NoticeTranslationContextActivity activity;
    public final String translationId;

    public RemoveFavoriteTask(
            NoticeTranslationContextActivity activity,
            String translationId
            )
    {
        super();
        this.activity = activity;
        this.translationId = translationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(translationId));
    }

    @Override
    public void handleResult(Object result) {
        final HttpResult<Void> apiResult = (HttpResult<Void>) result;
        if (apiResult.success) {

            AppUtils2.showLongToast(R.string.Unsaved);
            try {

                // A JSON error here is only printed, so the toast may appear while the local flag
                // stays unchanged.
                this.activity.translationInfo.put("isFavorite", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
