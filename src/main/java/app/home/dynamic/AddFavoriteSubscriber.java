/*
 * Marks one entry of the owner activity's dynamicList as a favorite. runInBackground sends
 * createFavorite with the target id and type and forwards the HttpResult. onResult acts only on
 * success: it shows the saved toast and sets isFavorite to true on the entry at position.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class AddFavoriteSubscriber extends BackgroundTask {
    public final NewdynamicPresenter owner;
    public final String targetId;
    public final String targetType;
    public final String position;

    public AddFavoriteSubscriber(NewdynamicPresenter owner, String targetId, String targetType, String position) {
        this.owner = owner;
        this.targetId = targetId;
        this.targetType = targetType;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).createFavorite(
                targetId, targetType);

        subscriber.onNext(res);
    }

    @Override
    public void onResult(Object object) {
        HttpResult res = (HttpResult) object;
        if (res.success) {
            AppUtils2.showLongToast(R.string.Saved);
            // position is parsed as a decimal index, so "3" updates entry 3. A non-numeric string
            // throws NumberFormatException.
            int p = Integer.parseInt(position);
            owner.activity.dynamicList.get(p).put("isFavorite", true);
        }
    }
}
