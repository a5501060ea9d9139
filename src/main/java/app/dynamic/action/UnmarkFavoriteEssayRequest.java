/*
 * Removes an essay from favorites through removeFavorite. onResult casts the emitted value back to
 * HttpResult. On success it shows a toast and sets isFavorite to false in the activity's cached
 * articleDetail JSON.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;

import rx.Subscriber;

public class UnmarkFavoriteEssayRequest extends BackgroundTask {
        public final EssayContextActivity activity;
        public final String essayId;

        public UnmarkFavoriteEssayRequest(EssayContextActivity activity, String essayId) {
            this.activity = activity;
            this.essayId = essayId;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            // Removal needs only the essay id, unlike createFavorite, which also takes a target
            // id.
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                    .removeFavorite(essayId);
            sub.onNext(result);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            // On failure nothing is shown and articleDetail keeps isFavorite as it was. The cached
            // flag only changes once the server confirms the removal.
            if (httpResult.success) {
                AppUtils2.showLongToast(R.string.Unsaved);
                try {
                    activity.articleDetail.put("isFavorite", false);
                } catch (JSONException e) {
                    // put declares the checked JSONException. It is only printed, after the toast
                    // has already appeared.
                    e.printStackTrace();
                }
            }
        }
    }
