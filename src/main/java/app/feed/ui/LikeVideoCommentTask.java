/*
 * Sends a like for one video comment off the UI thread and passes the HttpResult on. onResult
 * shows the result's data as a long toast only when the request reports failure. A successful like
 * gives no feedback here.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class LikeVideoCommentTask extends BackgroundTask {
    public final String requestId;

    public LikeVideoCommentTask(CommentAdapter adapter, String requestId) {
        this.requestId=requestId;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        RemoteApi api=InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.likeVideoComment(requestId);
        sub.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result=(HttpResult)data;
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
