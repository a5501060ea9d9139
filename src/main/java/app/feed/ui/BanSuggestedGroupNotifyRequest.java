/*
 * Runs in the background and asks the remote API to ban a suggested group by key. On its result it
 * signals the owning adapter's handler with message code 455.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

    public class BanSuggestedGroupNotifyRequest extends BackgroundTask {
        public final String key;
        public final RecommendedUserAdapter owner;

        public BanSuggestedGroupNotifyRequest(RecommendedUserAdapter recommendedUserAdapter, String str) {
            this.owner = recommendedUserAdapter;
            this.key = str;
        }

        public void runInBackground(Subscriber subscriber) throws Throwable {
            InstanceRegistry.getInstance(RemoteApi.class).banSuggestedGroup(this.key);
            // Emits a single null value as the task's result.
            subscriber.onNext(null);
        }

        public void onResult(Object obj) {
            String str = (String) obj;
            owner.handler.sendEmptyMessage(455);
        }
    }
