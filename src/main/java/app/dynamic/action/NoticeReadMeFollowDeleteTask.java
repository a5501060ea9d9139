/*
 * Removes a follow record for an essay on a background thread, then reloads that essay's notice
 * data. The server's reply is not read: null is emitted, and the reload starts after every call
 * that returns.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity ===
public class NoticeReadMeFollowDeleteTask extends BackgroundTask {
    public final NoticeReadMeContextActivity activity;
    public final String essayId;
    public final String content;

    public NoticeReadMeFollowDeleteTask(NoticeReadMeContextActivity activity, String essayId, String content) {
        this.activity = activity;
        this.essayId = essayId;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.get(RemoteApi.class).deleteFmFollow(essayId, content);
        // Emits null no matter what the delete returned; onResult only starts the reload.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;
        // A new LoadNoticeReadMeTask refreshes the screen for the same essay id.
        new LoadNoticeReadMeTask(activity, essayId).start2();
    }
}
