/*
 * Posts a comment from the dialog screen's input for activity.videoId. On success it clears
 * fragmentEdit, hides the keyboard, and reloads both the comments and the video detail. On failure
 * it shows the server message as a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task to post dialog comment.
 */
public class PostDialogCommentTask extends BackgroundTask {

    private final LanguageSDialogCommndActivity activity;
    private final String text;

    public PostDialogCommentTask(LanguageSDialogCommndActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createVideoComment(activity.videoId, text));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            // The text stays in the input if the post fails, since clearing happens only in this
            // branch.
            activity.fragmentEdit.setText("");
            AppUtils2.hideKeyboard(activity.fragmentEdit);
            // The video detail is reloaded after the comments, whereas PostCommentTask reloads
            // only its comment list.
            activity.loadComments();
            activity.loadVideoDetail();
        } else {
            AppUtils2.showLongToastText(result2.data.toString());
        }
    }
}
