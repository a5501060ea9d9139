/*
 * Background like request for NociteEssayContextActivity; the flag chosen at construction decides
 * which RemoteApi call is made for essayId.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import rx.Subscriber;

/**
 * Sends a like or an unlike for the essay, depending on like.
 */
public class NociteEssayLikeTask extends BackgroundTask {
    public final NociteEssayContextActivity activity;
    public final boolean like;
    public final String essayId;

    public NociteEssayLikeTask(NociteEssayContextActivity activity, boolean like, String essayId) {
        this.activity = activity;
        this.like = like;
        this.essayId = essayId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if(like) {
            InstanceRegistry.getInstance(RemoteApi.class).likeArticle(essayId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(essayId);
        }
        // A fixed "1" is emitted after either call, whatever the server returned.
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object result) {
        // The result is only cast; nothing in the activity changes, so the screen's like state is
        // not updated by this task.
        String hres = (String) result;
    }
}
