/*
 * Deletes a read item through RemoteApi.deleteFmRead off the main thread, then clears
 * ReadMeFragment.refreshPending and closes ReadMeContextActivity.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import rx.Subscriber;

public class ReadMeContextDeleteTask extends BackgroundTask {

    public final ReadMeContextActivity activity;
    public final String dynamicId;

    public ReadMeContextDeleteTask(ReadMeContextActivity activity, String dynamicId) {
        this.activity = activity;
        this.dynamicId = dynamicId;
    }

    @Override
    public void onResult(Object result) {
        String hres = (String) result;
        ReadMeFragment.refreshPending = false;
        activity.finish();
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteFmRead(dynamicId);
        // Emits null whatever the delete returned; onResult only casts it, and casting null to
        // String is allowed.
        subscriber.onNext(null);
    }
}
