/*
 * Runs in the background and sends a like for a translation to the remote API, identified by the
 * query string given at construction. It emits no result to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

    public class DynamicLikeTranslationTask extends BackgroundTask<String> {
        public final String query;

        public DynamicLikeTranslationTask(DynamicAdapter dynamicAdapter, String str) {
            this.query = str;
        }

        @Override
        public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
            InstanceRegistry.getInstance(RemoteApi.class).likeTrans(this.query);
        }
    }
