/*
 * Removes an item from favorites through RemoteApi.removeFavorite. On success it shows the Unsaved
 * toast and sets isFavorite to false on the dataList entry at position. position arrives as a
 * string and is parsed in onResult, so a non-numeric value throws NumberFormatException there. A
 * failed request changes nothing.
 */
package app.dynamic.feed;

import com.garvira.fennodex.R;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class RemoveFavoriteTask extends BackgroundTask {

    public final DynamicFeedFragment host;
    public final String id;
    public final String position;

    public RemoveFavoriteTask(DynamicFeedFragment host, String id, String position) {

        this.host = host;
        this.id = id;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(id));
    }

    @Override
    public void onResult(Object tag) {

        HttpResult result = (HttpResult) tag;
        if (result.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            int index = Integer.parseInt(position);
            host.dataList.get(index).put("isFavorite", false);
        }
    }
}
