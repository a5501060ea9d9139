/*
 * Background task that unlikes the activity's current video through RemoteApi; on success it
 * reloads the video detail, otherwise it shows the result data in a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DialogUnlikeVideoTask extends BackgroundTask {
    public final LanguageSDialogCommndActivity activity;

    public DialogUnlikeVideoTask(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // videoId is read from the activity when the task runs, not when it is constructed.
        HttpResult post = InstanceRegistry.getInstance(RemoteApi.class).unlikeVideo(activity.videoId);
        subscriber.onNext(post);
    }

    @Override
    public void onResult(Object e) {
        HttpResult post = (HttpResult) e;
        if (post.success) {
            // The detail is fetched again after a successful unlike rather than updated locally.
            activity.loadVideoDetail();
        } else {
            AppUtils2.showLongToastText(post.data.toString());
        }
    }
}
