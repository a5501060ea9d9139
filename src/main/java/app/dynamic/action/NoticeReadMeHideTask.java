/*
 * Calls RemoteApi.createPostHide with the notice id and post type on a background thread. onResult
 * acts only on success, and a failed request leaves the activity open with no message.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends the hide request. On success the activity is finished and
 * {@link ReadMeFragment#refreshPending} is set to {@code true}.
 */
public class NoticeReadMeHideTask extends BackgroundTask {

    public final NoticeReadMeContextActivity activity;
    public final String noticeId;
    public final String postType;

    public NoticeReadMeHideTask(NoticeReadMeContextActivity activity, String noticeId, String postType) {
        super();
        this.activity = activity;
        this.noticeId = noticeId;
        this.postType = postType;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        // The HttpResult goes to onResult as it is, and success is checked there on the main side.
        s.onNext(InstanceRegistry.getInstance(RemoteApi.class).createPostHide(noticeId, postType));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result.success) {
            activity.finish();
            // Set after finish(). It is a static field, so the flag outlives this activity and can
            // be read by whichever screen checks it next.
            ReadMeFragment.refreshPending = true;
        }
    }
}
