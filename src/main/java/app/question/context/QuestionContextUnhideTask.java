/*
 * Asks the server to lift the hide on the post identified by questionId, and updates the
 * QuestionContextActivity on success. runInBackground hands the raw HttpResult to onResult.
 */
package app.question.context;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import rx.Subscriber;

public class QuestionContextUnhideTask extends BackgroundTask {
    public final QuestionContextActivity activity;
    public final String questionId;

    public QuestionContextUnhideTask(QuestionContextActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.releasePostHide(questionId);
        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {
        HttpResult s=(HttpResult) result;
        // Only a successful result clears activity.isHidden and shows the R.string.deleteok toast;
        // a failed one leaves the flag as it was and shows nothing.
        if(s.success){
            activity.isHidden=false;
            AppUtils2.showLongToastRes(R.string.deleteok);
        }
    }
}
