/*
 * Removes a favorite by target id. Only on success does it show the unsaved toast and set
 * isFavorite to false on the dynamicList entry at position, mirroring AddFavoriteSubscriber.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class RemoveFavoriteSubscriber extends BackgroundTask {

    public final NewdynamicPresenter owner;
    public final String targetId;
    public final String position;

    public RemoveFavoriteSubscriber(NewdynamicPresenter owner, String targetId, String position){
        this.owner = owner;
        this.targetId = targetId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(targetId);
        subscriber.onNext(res);
    }

    @Override
    public void onResult(Object object) {
        HttpResult res = (HttpResult) object;
        if (res.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            // position is parsed as a decimal index into dynamicList, so "0" is the first entry. A
            // non-numeric value throws NumberFormatException.
            int p = Integer.parseInt(position);
            owner.activity.dynamicList.get(p).put("isFavorite", false);
        }
    }
}
