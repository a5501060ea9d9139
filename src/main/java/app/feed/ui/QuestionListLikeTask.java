/*
 * Background task that likes one question-and-answer item by id through the remote likeQa call.
 * runInBackground emits no value to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class QuestionListLikeTask extends BackgroundTask<String> {
    public final String itemId;

    public QuestionListLikeTask(QuestionListAdapter questionListAdapter, String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.instanceOf(RemoteApi.class).likeQa(itemId);
    }
}
