/*
 * Background task that sends a like for the fragment's current videoId. On success it reloads the
 * whole video detail, so the icon and counts are rebound from the server's data rather than
 * patched here.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class LikeVideoTask extends BackgroundTask {
    public final ParticipatingFragment fragment;
    public final View rootView;

    public LikeVideoTask(ParticipatingFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult hr = InstanceRegistry.getInstance(RemoteApi.class).likeVideo(fragment.videoId);
        subscriber.onNext(hr);
    }

    @Override
    public void onResult(Object data) {
        HttpResult hr = (HttpResult) data;
        if (hr.success) {
            fragment.loadVideoDetail(rootView);
        } else {
            // On failure the response data is shown as a long toast and nothing is reloaded.
            AppUtils2.showLongToastText(hr.data.toString());
        }
    }
}
