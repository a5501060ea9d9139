/*
 * A background task that calls likeVideo on the RemoteApi instance from InstanceRegistry with the
 * stored text. It emits the response to the subscriber, and onResult shows the response data as a
 * long toast only when success is false.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DrameViaLikeVideoTask extends BackgroundTask {

    public final String text;

    public DrameViaLikeVideoTask(DrameViaAdapter adapter,String str) {

        this.text = str;
    }


    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(
                InstanceRegistry.getInstance(RemoteApi.class)
                        .likeVideo(text)
        );
    }


    @Override
    public void onResult(Object obj) {

        // The cast relies on runInBackground having emitted the HttpResult returned by likeVideo.
        HttpResult response = (HttpResult) obj;

        if (!response.success) {
            AppUtils2.showLongToastText(response.data.toString());
        }

    }

}
