package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import rx.Subscriber;

/** Likes or unlikes an article. */
public class ToggleFavoriteTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final boolean favorite;
    public final String id;

    public ToggleFavoriteTask(EssayContextActivity activity, boolean favorite, String id) {
        this.activity = activity; this.favorite = favorite; this.id = id;
    }

    /**
     * A true value for favorite calls likeArticle, and false calls unlikeArticle. The emitted "1"
     * carries no data.
     */
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (favorite) {
            InstanceRegistry.getInstance(RemoteApi.class).likeArticle(id);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(id);
        }
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object result) {
        // the result is not used
    }
}
