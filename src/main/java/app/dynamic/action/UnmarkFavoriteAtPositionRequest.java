/*
 * Removes a post from favorites through removeFavorite. On success it shows a toast and clears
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

public class UnmarkFavoriteAtPositionRequest extends BackgroundTask {
        public final String essayId;

        public final String position;

        public UnmarkFavoriteAtPositionRequest(ReadMeFragment fragment, String essayId,  String position) {
            this.essayId = essayId;
            this.position = position;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            // Only essayId is sent; removal needs no user or target id.
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                    .removeFavorite(essayId);
            sub.onNext(result);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            if (httpResult.success) {
                AppUtils2.showLongToast(R.string.Unsaved);
                // position is a list index held as a decimal string; for example, "0" updates the
                // first entry. A non-numeric string throws NumberFormatException after the toast,
                // and an out-of-range index throws IndexOutOfBoundsException.
                int id = Integer.parseInt(position);
                ReadMeFragment.dynamicList.get(id).put("isFavorite", false);
            }
        }
    }
