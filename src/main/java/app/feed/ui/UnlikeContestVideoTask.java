/*
 * Sends an unlike request for the video identified by queryId on a background task. If the server
 * reports failure, its returned data is shown as a long toast.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class UnlikeContestVideoTask extends BackgroundTask {
    public final String queryId;

    public UnlikeContestVideoTask(LanguageVideoAdapter owner, String queryId) {

        this.queryId = queryId;
    }

    @Override
    public void runInBackground(Subscriber t) throws Throwable {
        // The RemoteApi response is handed to onResult, where it is cast to HttpResult.
        t.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeVideo(queryId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult data = (HttpResult) result;
        // A successful result shows nothing.
        if (!data.success) {
            AppUtils2.showLongToastText(data.data.toString());
        }
    }
}
