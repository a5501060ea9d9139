/*
 * Runs in the background and deletes a comment through the remote API, passing the owning
 * adapter's label together with the name given at construction. It then signals the adapter's
 * handler with message code 568755.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

    public class TeachingVideoDeleteQaCommentTask extends BackgroundTask {
        public final String name;
        public final TeachingVideoCommentListAdapter owner;

        public TeachingVideoDeleteQaCommentTask(TeachingVideoCommentListAdapter qaCommentAdapter, String str) {
            this.owner = qaCommentAdapter;
            this.name = str;
        }

        public void runInBackground(Subscriber subscriber) throws Throwable {
            // label is read from the adapter when the task runs, not when it is created.
            InstanceRegistry.getInstance(RemoteApi.class).deleteQaComment(this.owner.label, this.name);
            subscriber.onNext(null);
        }

        public void onResult(Object obj) {
            String str = (String) obj;
            owner.handler.sendEmptyMessage(568755);
        }
    }
