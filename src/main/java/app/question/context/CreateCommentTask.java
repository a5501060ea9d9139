/*
 * Posts a comment on the current answer in the background, then refreshes that answer and its
 * comments in QuestionCommentsActivity. runInBackground sends answerId as "id" and the text as
 * "comment" to the create endpoint, and emits the response data as a string, or null when success
 * is false. onResult casts that value but does not read it, so the refresh steps run the same way
 * for both outcomes.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class CreateCommentTask extends BackgroundTask {
  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    InstanceRegistry.getInstance(RemoteApi.class);
    HttpApi api = ApiManager.getInstance().create(QaApi.class);
    HttpResult result = api.post("/qa/answer/comment/create.json", AppHelper.createTwoEntryMap("id", activity.answerId, "comment", comment));
    subscriber.onNext(result.success ? result.data.toString() : null);
  }

  @Override
  public void onResult(Object result) {
    String str = (String) result;
    // Clears the static needReload flag shared with QuestionContextActivity.
    QuestionContextActivity.needReload = false;
    // Re-enables the dynamic_sends view once the request has finished.
    activity.findViewById(R.id.dynamic_sends).setEnabled(true);
    // Both reloads use answerId, the same id the comment was posted under.
    activity.loadAnswer(activity.answerId);
    activity.loadComments(activity.answerId);

  }

  public final QuestionCommentsActivity activity;
  public final String comment;

  public CreateCommentTask(QuestionCommentsActivity questionCommentsActivity, String str) {

    this.activity = questionCommentsActivity;
    this.comment = str;
  }
}
