/*
 * Posts a comment on the activity's current essay through createArticleRevise with the type
 * "comment". When the result arrives, it re-enables the send button, clears a static flag on
 * NewCorrectingActivity, reloads the essay and hides the keyboard.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;

import rx.Subscriber;

public class CommentPostTask extends BackgroundTask {
    private final EssayContextDialogCommmdActivity activity;
    private final String commentText;

    public CommentPostTask(EssayContextDialogCommmdActivity activity, String commentText) {
        this.activity = activity;
        this.commentText = commentText;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.createArticleRevise(activity.essayId, commentText, "comment");
        // An empty string is emitted whatever the API returns, and only when the call does not
        // throw.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        // The send button is enabled again only here, once the post has finished.
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        NewCorrectingActivity.enabled = false;
        activity.loadEssay();
        AppUtils2.hideKeyboardFromView(activity.commentEditText);
    }
}
