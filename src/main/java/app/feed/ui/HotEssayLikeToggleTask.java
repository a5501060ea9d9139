package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class HotEssayLikeToggleTask extends BackgroundTask<String> {
    public final boolean follow;
    public final String userId;

    public HotEssayLikeToggleTask(HotEssayAdapter owner, boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    @Override
    public void runInBackground(final Subscriber<? super String> subscriber) throws Throwable {

        // true calls likeArticle and false calls unlikeArticle, both with userId, on the
        // background path.
        if (follow) {
            InstanceRegistry.get(RemoteApi.class).likeArticle(userId);
        } else {
            InstanceRegistry.get(RemoteApi.class).unlikeArticle(userId);

        }
    }
}
