/*
 * Calls likeVideo on the RemoteApi instance in the background, using the id given at construction,
 * and passes the HttpResult to onResult. A successful result does nothing further. On failure, the
 * result's data is shown as a long toast.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class LikeLanguageShowVideoTask extends BackgroundTask {
    public final String queryValue;

    /**
     * The adapter argument is not kept.
     */
    public LikeLanguageShowVideoTask(LanguageVideoAdapter commentHost, String uid) {
        this.queryValue = uid;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult netResult = InstanceRegistry.getInstance(RemoteApi.class).likeVideo(queryValue);
        subscriber.onNext(netResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult netResult = (HttpResult) result;
        if (netResult.success) {
        } else {
            AppUtils2.showLongToastText(netResult.data.toString());
        }
    }
}
