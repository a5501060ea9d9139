/*
 * Posts a rating and text as a reply to a comment, then reloads the comment detail on success.
 * SubmitCommentClickListener creates it, and onResult receives the HttpResult from
 * createLangMmtComment. A successful post clears the static CommentdetailsActivity.enabled flag
 * and starts a new CommentDetailLoader with the same id, so the screen shows the reply.
 */
package app.evaluation.comment;

import com.garvira.fennodex.presentation.view.activity.pay.evaluation.CommentdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class CommentSubmitTask extends BackgroundTask {

    public final CommentdetailsActivity activity;
    public final String commentId;
    public final String stars;
    public final String content;

    public CommentSubmitTask(CommentdetailsActivity activity,String commentId, String stars, String content){
        super();
        this.activity = activity;
        this.commentId = commentId;
        this.stars = stars;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        // Arguments are passed in the order id, stars, content.
        sub.onNext(InstanceRegistry.get(RemoteApi.class).createLangMmtComment(commentId, stars, content));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if(result.success){
            // enabled is static, so clearing it affects every CommentdetailsActivity instance.
            CommentdetailsActivity.enabled = false;
            new CommentDetailLoader(activity, commentId).start2();
        } else {
            // On failure only the toast appears; the detail is not reloaded.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }



}
