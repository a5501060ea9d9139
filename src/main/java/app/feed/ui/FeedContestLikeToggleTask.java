/*
 * Background task that sends a like or an unlike for one id to the remote API, chosen by the like
 * flag fixed when the task is built.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FeedContestLikeToggleTask extends BackgroundTask<String> {

        public final boolean like;
        public final String id;

        public FeedContestLikeToggleTask(DynamicFeedAdapter owner, boolean like, String id) {
            this.like = like;
            this.id = id;
        }

        @Override
        public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
            // True calls likeContest and false calls unlikeContest; RemoteApi is taken from
            // InstanceRegistry on each run.
            if (like) {
                InstanceRegistry.getInstance(RemoteApi.class).likeContest(id);
            } else {
                InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(id);
            }
        }
    }
