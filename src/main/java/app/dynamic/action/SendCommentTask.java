/*
 * Posts the comment text for the activity's articleId through createArticleRevise with type
 * "comment". It then re-enables the send button, reloads the comments and the article, and hides
 * the keyboard.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;

import rx.Subscriber;

/** Publishes a comment on an article. */
public class SendCommentTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final String comment;

    public SendCommentTask(EssayContextActivity activity, String comment) { this.activity = activity; this.comment = comment; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).createArticleRevise(activity.articleId, comment, "comment");
        // The result of createArticleRevise is not read, and onResult ignores the empty string
        // emitted here.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        // Clears the static NewCorrectingActivity.enabled flag before both reloads start.
        NewCorrectingActivity.enabled = false;
        activity.loadComments();
        activity.loadArticle();
        AppUtils2.hideKeyboardFromView(activity.commentInput);
    }
}
