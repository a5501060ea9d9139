/*
 * Background request that saves an essay as a favorite through createFavorite. onResult casts the
 * emitted value back to HttpResult. On success it shows a toast and sets isFavorite in the
 * activity's cached articleDetail JSON.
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

public class FavoriteEssayRequest extends BackgroundTask {
        public final EssayContextActivity activity;
        public final String essayId;
        public final String targetId;

        public FavoriteEssayRequest(EssayContextActivity activity, String essayId, String targetId) {
            this.activity = activity;
            this.essayId = essayId;
            this.targetId = targetId;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            // essayId and targetId go to the server unchanged. The HttpResult is emitted whole so
            // that onResult can read success.
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                    .createFavorite(essayId, targetId);
            sub.onNext(result);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            // A failed result leaves articleDetail untouched and shows nothing. The cached flag
            // therefore only becomes true once the server has accepted the favorite.
            if (httpResult.success) {
                AppUtils2.showLongToast(R.string.Saved);
                try {
                    activity.articleDetail.put("isFavorite", true);
                } catch (JSONException e) {
                    // put declares a checked JSONException. It is only printed, and the toast
                    // shown above stays.
                    e.printStackTrace();
                }
            }
        }
    }
