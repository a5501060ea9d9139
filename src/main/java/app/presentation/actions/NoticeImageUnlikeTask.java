/*
 * Removes a like from a gallery photo through RemoteApi.unlikeGalleryPhoto and reloads the notice
 * on NoticeImageActivity.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.NoticeImageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeImageUnlikeTask extends BackgroundTask {

    public final NoticeImageActivity activity;
    public final String text;

    public NoticeImageUnlikeTask(NoticeImageActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeGalleryPhoto(text);
        // The reload is called from runInBackground itself, and nothing is emitted to the
        // subscriber.
        activity.loadNotice(activity.noticeId);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        // The same reload as above, keyed by activity.noticeId.
        activity.loadNotice(activity.noticeId);
    }
}
