/*
 * Lifts the hide on an entry by id in the background. On success it marks the screen's entry as
 * not hidden and shows a long toast.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import rx.Subscriber;

public class NoticeReadMeUnhideTask extends BackgroundTask {
    public final NoticeReadMeContextActivity activity;
    public final String id;

    public NoticeReadMeUnhideTask(NoticeReadMeContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult goes straight to onResult, which checks its success flag.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).releasePostHide(id));
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult)r;
        // On failure nothing changes: hidden keeps its value and no toast appears.
        if (result.success) {
            activity.hidden = false;
            AppUtils2.showLongToast(R.string.deleteok);
        }
    }
}
