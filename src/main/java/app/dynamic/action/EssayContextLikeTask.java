package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import rx.Subscriber;

/** Likes or unlikes an article. */
public class EssayContextLikeTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final boolean like;
    public final String id;

    public EssayContextLikeTask(EssayContextActivity activity, boolean like, String id) {
        this.activity = activity; this.like = like; this.id = id;
    }

    /**
     * A true value for like calls likeArticle, and false calls unlikeArticle. The emitted "1"
     * carries no data.
     */
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (like) {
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
