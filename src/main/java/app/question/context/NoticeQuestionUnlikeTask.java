/*
 * Background task that removes a like from the question id text through RemoteApi.unlikeQa; it
 * mirrors NoticeQuestionLikeTask.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeQuestionUnlikeTask extends BackgroundTask<String> {
    public final NoticeQuestionContextActivity activity;
    public final String text;

    public NoticeQuestionUnlikeTask(NoticeQuestionContextActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // No value is emitted, so the screen's like state is left to the caller.
        InstanceRegistry.get(RemoteApi.class).unlikeQa(text);
    }
}
