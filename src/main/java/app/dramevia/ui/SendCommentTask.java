/*
 * Posts a reply to a video comment through RemoteApi.createSecondLevelComment. On success it
 * clears the input, hides the keyboard and runs LoadCommentDetailTask for the same comment. On
 * failure it shows result.data as a long toast and leaves the typed text in place.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommmessActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

public class SendCommentTask extends BackgroundTask {

    public final DrameViaCommmessActivity activity;
    public final String commentId;
    public final String content;

    public SendCommentTask(DrameViaCommmessActivity activity, String commentId, String content) {
        this.activity = activity;
        this.commentId = commentId;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.createSecondLevelComment(commentId, content));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        if (result.success) {
            activity.editText.setText("");
            AppUtils2.hideKeyboard(activity.editText);
            // The whole comment detail is reloaded instead of appending the reply locally, so the
            // list and counts come from the server.
            new LoadCommentDetailTask(activity, commentId).execute();
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }

}
