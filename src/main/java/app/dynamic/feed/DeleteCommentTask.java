/*
 * Deletes a comment on a practice entry and reloads the comments on success. runInBackground sends
 * practiceId and commentId to the practice comment delete endpoint through a DynamicApi HttpApi.
 * onResult calls activity.loadComments when the HttpResult succeeds; otherwise it shows the
 * result's data text as a long toast.
 */
package app.dynamic.feed;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class DeleteCommentTask extends BackgroundTask {

    public final MatchDetailContextActivity activity;
    public final String commentId;

    public DeleteCommentTask(MatchDetailContextActivity activity, String commentId) {

        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        // practiceId is read from the static field when the task runs, not when it is constructed.
        String practiceId = MatchDetailContextActivity.practiceId;
        HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
        sub.onNext(api.request("/readAloud/practice/comment/del.json", AppHelper.createTwoEntryMap("practiceId", practiceId, "commentId", commentId)));
    }

    @Override
    public void onResult(Object tag) {
        HttpResult result = (HttpResult) tag;
        if (result.success)
            activity.loadComments();
        else
            AppUtils2.showLongToastText(result.data.toString());
    }
}
