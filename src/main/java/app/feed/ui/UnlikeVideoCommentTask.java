/*
 * Background task that unlikes a video comment through RemoteApi and passes the returned
 * HttpResult to onResult.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class UnlikeVideoCommentTask extends BackgroundTask {
    public final String url;

    public UnlikeVideoCommentTask(CommentAdapter owner, String url) {
        this.url = url;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.unlikeVideoComment(url));
    }

    @Override
    public void onResult(Object result) {
        HttpResult data = (HttpResult) result;
        // On failure, the text of the result's data is shown as a long toast; a successful call
        // shows nothing.
        if (!data.success) {
            AppUtils2.showLongToastText(data.data.toString());
        }
    }

}
