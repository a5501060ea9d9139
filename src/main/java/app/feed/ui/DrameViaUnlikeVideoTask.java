/*
 * Sends an unlike-video request for the stored text through RemoteApi on a background thread, and
 * passes the returned HttpResult to onResult.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class DrameViaUnlikeVideoTask extends BackgroundTask<HttpResult> {
    public final String text;

    public DrameViaUnlikeVideoTask(final DrameViaAdapter host, final String text) {
        this.text = text;
    }

    @Override
    public void runInBackground(final Subscriber<? super HttpResult> subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeVideo(this.text));
    }

    @Override
    public void onResult(final HttpResult httpResult) {
        // A successful result shows nothing to the user; only a failure has its data shown as a
        // long toast.
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
