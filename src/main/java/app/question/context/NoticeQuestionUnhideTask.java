/*
 * Releases the hidden state of a notice question through the API in the background. When the
 * result reports success, the activity's isHidden flag is cleared, so later reads on the activity
 * treat the question as shown, and a toast is displayed. On failure neither of these changes.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class NoticeQuestionUnhideTask extends BackgroundTask {
    public final NoticeQuestionContextActivity activity;
    public final String questionId;

    public NoticeQuestionUnhideTask(NoticeQuestionContextActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).releasePostHide(questionId));
    }

    @Override
    public void onResult(Object result) {
        if (((HttpResult) result).success) {
            activity.isHidden = false;
            AppUtils2.showLongToast(R.string.deleteok);
        }
    }

}
