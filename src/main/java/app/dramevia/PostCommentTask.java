/*
 * Creates a second-level comment on a background thread. On success it clears the reply input,
 * hides the keyboard and reopens the comment detail for the same id at the anchor view. A failure
 * shows the response data as a long toast.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class PostCommentTask extends BackgroundTask {

    public final DrameViaDetailFragment owner;
    /**
     * The id stored as contestId goes to both createSecondLevelComment and showCommentDetail;
     * DetailSendCommentListener passes its handler's comment id here.
     */
    public final String contestId, content;
    public final View anchorView;

    public PostCommentTask(DrameViaDetailFragment lanhageShowDetailFragment, String contestId, String content, View anchorView) {
        super();
        this.owner = lanhageShowDetailFragment;
        this.contestId = contestId;
        this.content = content;
        this.anchorView = anchorView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.createSecondLevelComment(contestId, content));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            // The input is cleared before the detail reloads, so a second tap on send finds empty
            // text and posts nothing.
            owner.replyInput.setText("");
            AppUtils2.hideKeyboard(owner.replyInput);
            owner.showCommentDetail(contestId, anchorView);
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
