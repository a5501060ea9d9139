/*
 * Background task that posts a comment as an article revise of type "comment" for the activity's
 * articleId, then refreshes the screen when the result arrives.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class SendNociteCommentTask extends BackgroundTask {
    public final NociteEssayContextActivity activity;
    public final String content;

    public SendNociteCommentTask(NociteEssayContextActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.createArticleRevise(activity.articleId, content, "comment");
        // The API result is ignored; an empty string is emitted only so that onResult runs.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object data) {
        // Re-enables dynamic_sends, resets to page 1 and clears NewCorrectingActivity.enabled
        // before reloading the comments and the article. It then hides the keyboard from the
        // comment input.
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        activity.pageNo = 1;
        NewCorrectingActivity.enabled = false;
        activity.loadComments();
        activity.loadArticle();
        AppUtils2.hideKeyboardFromView(activity.commentInput);
    }
}
