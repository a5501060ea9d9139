/*
 * Casts a vote for contest entry owner.contestId through RemoteApi.likeVideo. On success
 * onResponse reloads the contest detail into rootView with loadContestDetail, so the screen is
 * refreshed from the server rather than edited locally. On failure the returned data is shown as a
 * long toast.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class VoteSubscriber extends BackgroundTask {
    public final DrameViaCommentFragment owner;
    public final View rootView;

    public VoteSubscriber(DrameViaCommentFragment owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).likeVideo(owner.contestId));
    }

    @Override
    public void onResponse(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult.success) {
            owner.loadContestDetail(rootView);
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }

}
