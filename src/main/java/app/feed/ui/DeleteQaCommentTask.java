/*
 * Background task that deletes one Q&A comment through RemoteApi and then notifies the owning
 * adapter's handler with message 568755 once the delete has finished.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class DeleteQaCommentTask extends BackgroundTask {
    public final QuestionCommentAdapter host;
    public final String value;

    public DeleteQaCommentTask(QuestionCommentAdapter myCommentActivityCommentAdapter, String id) {
        this.host = myCommentActivityCommentAdapter;
        this.value = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The delete uses host.secondId together with the stored id.
        InstanceRegistry.getInstance(RemoteApi.class).deleteQaComment(host.secondId, value);
        // Emitting here is what leads to the handler notification in onNext; if the delete call
        // throws, no message is sent.
        subscriber.onNext(null);
    }

    @Override
    public void onNext(Object o) {
        String s = (String) o;
        host.handler.sendEmptyMessage(568755);
    }
}
