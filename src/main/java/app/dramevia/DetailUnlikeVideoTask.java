/*
 * Sends an unlike for the owner's contest id on a background thread, mirroring the like task. On
 * success it asks the owning detail fragment to reload the video detail into the anchor view, so
 * the screen is refreshed from the server rather than changed locally. On failure the response
 * data is shown as a long toast.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DetailUnlikeVideoTask extends BackgroundTask {

    public final DrameViaDetailFragment owner;
    public final View anchorView;

    public DetailUnlikeVideoTask(DrameViaDetailFragment owner, View anchorView) {
        super();
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.unlikeVideo(owner.contestId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            owner.loadVideoDetail(anchorView);
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
