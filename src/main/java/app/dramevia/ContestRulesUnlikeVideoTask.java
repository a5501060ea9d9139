/*
 * Sends an unlike for fragment.videoId off the main thread and emits the server result. On success
 * it starts ContestDetailLoader with the same fragment and root view. On failure it shows the
 * result's data as a long toast.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class ContestRulesUnlikeVideoTask extends BackgroundTask {

    public final ContestRulesFragment fragment;
    public final View rootView;

    public ContestRulesUnlikeVideoTask(ContestRulesFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        // The video id is read at run time from the fragment's public field.
        HttpResult resultSet = InstanceRegistry.getInstance(RemoteApi.class).unlikeVideo(fragment.videoId);
        subscriber.onNext(resultSet);

    }

    @Override
    public void onSuccess(Object result) {
        HttpResult resultSet = (HttpResult) result;
        if (resultSet.success) {
            new ContestDetailLoader(fragment, rootView).start2();

        } else {
            AppUtils2.showLongToastText(resultSet.data.toString());
        }
    }
}
