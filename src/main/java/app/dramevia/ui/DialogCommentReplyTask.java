/*
 * Posts a reply under a comment and then refreshes that comment's detail. runInBackground emits
 * the createSecondLevelComment result for commentKey and commentText. On success, onResult clears
 * the input, hides the keyboard and starts a new CommentLoadTask for the same key. On failure it
 * toasts the returned data and leaves the typed text in place.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class DialogCommentReplyTask extends BackgroundTask {

    public final LanguageSDialogCommndActivity activity;
    public final String commentKey;
    public final String commentText;

    public DialogCommentReplyTask(LanguageSDialogCommndActivity activity, String commentKey, String commentText) {
        this.activity = activity;
        this.commentKey = commentKey;
        this.commentText = commentText;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createSecondLevelComment(commentKey, commentText));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {

            activity.commentEdit.setText("");
            AppUtils2.hideKeyboard(activity.commentEdit);

            AppUtils2.hideKeyboard(activity.commentEdit);
            // Reloading through CommentLoadTask clears and refills activity.comments and
            // reattaches the adapter, so the new reply appears in the list.
            new CommentLoadTask(activity, commentKey).start2();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }

    }

}
