/*
 * The API call runs in runInBackground, and its HttpResult is emitted to the subscriber. onResult
 * casts the value back to HttpResult, so the two methods must agree on that type.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import rx.Subscriber;

/**
 * Hides a dynamic post by target id and type, then closes the detail screen.
 */
public class DynamicHideTask extends BackgroundTask {

    public final DynamicDetailedActivity activity;
    public final String targetId;
    public final String type;

    public DynamicHideTask(DynamicDetailedActivity activity, String targetId, String type) {
        this.activity = activity;
        this.targetId = targetId;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // targetId and type are passed to the hide endpoint exactly as given to the constructor.
        HttpResult httpResult = api.createPostHide(targetId,type);
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A failed result does nothing: the detail screen stays open and the static reload flag
        // keeps its value.
        if (httpResult.success) {
            activity.finish();
            // The static flag is shared with the list screen and is cleared only after a
            // successful hide.
            NewdynamicActivity.needsReload = false;
        }
    }
}
