/*
 * Runs in the background and removes a like from a teaching video answer through the remote API,
 * using the keyword given at construction. It emits nothing to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

    public class UnlikeTeachingVideoAnswerTask extends BackgroundTask<String> {
        public final String keyword;

        public UnlikeTeachingVideoAnswerTask(TeachingVideoPostAdapter postAdapter2, String str) {
            this.keyword = str;
        }

        @Override
        public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideoAnswer(this.keyword);
        }
    }
