/*
 * Likes the video whose id is in LanguageSDialogCommndActivity.videoId. On success it calls
 * activity.loadVideoDetail to reload the detail. On failure it shows result.data as a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

public class DialogLikeVideoTask extends BackgroundTask {

    public final LanguageSDialogCommndActivity activity;

    public DialogLikeVideoTask(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // videoId is read when the background work runs, not when the task is constructed.
        subscriber.onNext(remoteApi.likeVideo(activity.videoId));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        if (result.success) {
            activity.loadVideoDetail();
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }

}
