package app.user.favorites;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Removes one favorite and, on success, takes it out of the list at position.
 */
public class RemoveFavoriteSubscriber extends BackgroundTask {
    private final FavoritesActivity activity;
    private final String id;
    private final String position;

    public RemoveFavoriteSubscriber(FavoritesActivity activity, String id, String position) {
        this.activity = activity;
        this.id = id;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(id));
    }

    @Override
    public void onResult(Object o) {
        if (((HttpResult) o).success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            activity.favorites.remove(Integer.parseInt(position));
            activity.adapter.notifyDataSetChanged();
        }
    }
}
