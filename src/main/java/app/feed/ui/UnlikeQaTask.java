/*
 * Sends an unlike for a question-and-answer item on a background thread; no value is emitted to
 * the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnlikeQaTask extends BackgroundTask<String> {

    public final String value;

    public UnlikeQaTask(QuestionListAdapter owner, String value) {
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeQa(value);
    }
}
