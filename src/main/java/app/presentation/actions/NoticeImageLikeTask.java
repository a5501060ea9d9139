/*
 * Likes a gallery photo through RemoteApi.likeGalleryPhoto and then reloads the notice so the
 * screen shows the new state.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.NoticeImageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeImageLikeTask extends BackgroundTask {

    public final NoticeImageActivity activity;
    public final String text;

    public NoticeImageLikeTask(NoticeImageActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeGalleryPhoto(text);
        // Emits null and no server reply, so onResult only ever sees null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String r = (String) result;
        // Reloads the same notice by activity.noticeId to refresh it after the like.
        activity.loadNotice(activity.noticeId);
    }
}
