/*
 * Saves a post as a favorite for the given user id. On success it shows a toast and sets
 * isFavorite on the matching entry of ReadMeFragment's static dynamicList.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class MarkFavoriteAtPositionRequest extends BackgroundTask {
        public final String essayId;
        public final String userId;
        public final String position;

        public MarkFavoriteAtPositionRequest(ReadMeFragment fragment, String essayId, String userId, String position) {
            this.essayId = essayId;
            this.userId = userId;
            this.position = position;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            // userId is passed in the second position that other favorite requests fill with a
            // target id.
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                    .createFavorite(essayId, userId);
            sub.onNext(result);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            if (httpResult.success) {
                AppUtils2.showLongToast(R.string.Saved);
                // position is a list index held as a decimal string; for example, "3" updates
                // dynamicList.get(3). A non-numeric string makes parseInt throw
                // NumberFormatException after the toast, and an index outside the list throws
                // IndexOutOfBoundsException.
                int id = Integer.parseInt(position);
                ReadMeFragment.dynamicList.get(id).put("isFavorite", true);
            }
        }
    }
