/*
 * Deletes one post by its id on a background thread, then closes the detail screen. The result is
 * the server's data text on success and null on failure, but onResult does the same thing either
 * way.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity ===
public class DynamicDetailDeleteTask extends BackgroundTask {
    public final DynamicDetailedActivity activity;
    public final String essayId;

    public DynamicDetailDeleteTask(DynamicDetailedActivity activity, String essayId) {
        this.activity = activity;
        this.essayId = essayId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.get(RemoteApi.class).deleteDynamic(essayId);
        boolean isSuccess = result.success;
        // The data is cast to String only when the call succeeded; a failed call passes null to
        // onResult.
        String remark = isSuccess ? (String) result.data : null;
        subscriber.onNext(remark);
    }

    @Override
    public void onResult(Object data) {
        String remark = (String) data;
        // Both list screens' reload flags are cleared and this screen finishes, on success
        // and on failure alike.
        DynamicActivity.initialLoad = false;
        NewdynamicActivity.needsReload = false;
        activity.finish();
    }
}
