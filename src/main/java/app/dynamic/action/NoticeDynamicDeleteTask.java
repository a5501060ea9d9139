/*
 * Deletes a notice post in the background and then closes its detail screen. runInBackground emits
 * the reply data on success and null otherwise. onResult resets the shared reload flags and
 * finishes the activity.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import rx.Subscriber;

public class NoticeDynamicDeleteTask extends BackgroundTask {
    public final NoticeDynamicDetailedActivity activity;
    public final String id;

    public NoticeDynamicDeleteTask(NoticeDynamicDetailedActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = api.deleteDynamic(id);
        // The data is cast to String, so a success reply must carry a string payload, or the cast
        // throws before anything is emitted.
        subscriber.onNext(httpResult.success ? (String) httpResult.data : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        // Both reload flags are cleared whatever the result, even for null data. The screen
        // closes either way.
        DynamicActivity.initialLoad = false;
        NewdynamicActivity.needsReload = false;
        // finish is the last step, after both static flags are written, so list screens see the
        // new values when they resume.
        activity.finish();

    }
}
