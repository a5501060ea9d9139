/*
 * Removes the user's like from a QA answer in the background, then reloads that answer in
 * QuestionCommentsActivity.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class QuestionAnswerUnlikeTask extends BackgroundTask {
  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    InstanceRegistry.getInstance(RemoteApi.class).unlikeQaAnswer(commentId);
    // Emits null; the cast to String in onResult accepts null, and the value is not used.
    subscriber.onNext(null);
  }

  @Override
  public void onResult(Object result) {

    String str = (String) result;
    // commentId is passed both to unlikeQaAnswer and to loadAnswer; needReload is cleared after
    // the reload is requested.
    activity.loadAnswer(commentId);
    QuestionContextActivity.needReload = false;
  }

  public final QuestionCommentsActivity activity;
  public final String commentId;

  public QuestionAnswerUnlikeTask(QuestionCommentsActivity activity, String commentId) {

    this.activity = activity;
    this.commentId = commentId;
  }
}
