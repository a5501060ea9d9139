/*
 * Adds an item to favorites through RemoteApi.createFavorite with its id and label. When the
 * HttpResult succeeds, it shows the Saved toast and sets isFavorite to true on the dataList entry
 * at position. position is a decimal string, so "3" updates the fourth entry. On failure nothing
 * is shown or changed.
 */
package app.dynamic.feed;

import com.garvira.fennodex.R;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class SaveFavoriteTask extends BackgroundTask {

    public final DynamicFeedFragment host;
    public final String id;
    public final String label;
    public final String position;

    public SaveFavoriteTask(DynamicFeedFragment host, String id, String label, String position) {

        this.host = host;
        this.id = id;
        this.label = label;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.getInstance(RemoteApi.class).createFavorite(id, label));
    }

    @Override
    public void onResult(Object tag) {

        HttpResult result = (HttpResult) tag;
        if (result.success) {
            AppUtils2.showLongToast(R.string.Saved);
            int index = Integer.parseInt(position);
            host.dataList.get(index).put("isFavorite", true);
        }
    }
}
