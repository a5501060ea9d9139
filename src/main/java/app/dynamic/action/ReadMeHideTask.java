/*
 * Sends a hide request off the main thread. On success it closes the screen and raises
 * ReadMeFragment.refreshPending, a static flag that NoticeReadMeDeleteTask lowers again.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import rx.Subscriber;

/**
 * Hides an object by id and type in the background. On success the screen closes.
 */
public class ReadMeHideTask extends BackgroundTask {
    public final ReadMeContextActivity activity;
    public final String objectId;
    public final String objectType;

    public ReadMeHideTask(ReadMeContextActivity activity, String objectId, String objectType) {
        this.activity = activity;
        this.objectId = objectId;
        this.objectType = objectType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).createPostHide(objectId, objectType);
        subscriber.onNext(r);
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult)r;
        // A failed result leaves the screen open and the flag unchanged.
        if (result.success) {
            activity.finish();
            // The flag is static, so it outlives the finished activity and can still be read by
            // the list afterwards.
            ReadMeFragment.refreshPending = true;
        }
    }
}
