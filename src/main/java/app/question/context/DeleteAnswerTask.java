/*
 * Deletes a QA answer through RemoteApi in the background, then clears two shared static flags and
 * closes the comments screen. The value held in questionId is what deleteQaAnswer receives.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DeleteAnswerTask extends BackgroundTask {
  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    InstanceRegistry.getInstance(RemoteApi.class).deleteQaAnswer(questionId);
    // The emitted empty string carries no data; onResult casts it but does not read it.
    subscriber.onNext("");
  }

  @Override
  public void onResult(Object result) {
    String str = (String) result;
    // Resets QuestionContextState.enabled and QuestionContextActivity.needReload before the
    // activity finishes.
    QuestionContextState.enabled = false;
    QuestionContextActivity.needReload = false;
    activity.finish();
  }

  public final QuestionCommentsActivity activity;
  public final String questionId;

  public DeleteAnswerTask(QuestionCommentsActivity questionCommentsActivity, String questionId) {

    this.activity = questionCommentsActivity;
    this.questionId = questionId;
  }


}
