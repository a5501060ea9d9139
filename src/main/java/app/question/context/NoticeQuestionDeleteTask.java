/*
 * Deletes the question whose id is text through RemoteApi on the background thread, then finishes
 * the NoticeQuestionContextActivity and turns QuestionContextState.enabled off.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeQuestionDeleteTask extends BackgroundTask {

    public final NoticeQuestionContextActivity activity;
    public final String text;

    public NoticeQuestionDeleteTask(NoticeQuestionContextActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        InstanceRegistry.get(RemoteApi.class).deleteQa(text);
        // The deleteQa reply is not checked. The empty string lets onResult close the screen
        // whether or not the delete succeeded, unless deleteQa throws first.
        s.onNext("");
    }

    @Override
    public void onResult(Object result1) {

        String result = (String) result1;
        activity.finish();
        QuestionContextState.enabled = false;
    }
}
