/*
 * Reads the tutor switch status from RemoteApi off the main thread and uses it to set the
 * visibility of the apply-to-tutor view on the given TeacherListActivity. runInBackground emits
 * the HttpResult of getTeachersSwitchStatus, and onResult casts its argument back to HttpResult,
 * so both sides must keep that type.
 */
package app.ui.callbacks;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.TeacherListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ApplyTutorVisibleTask
extends BackgroundTask {
    public final TeacherListActivity activity;

    public ApplyTutorVisibleTask(TeacherListActivity teacherListActivity) {
        super();
        this.activity = teacherListActivity;
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult)object;
        // On success, data must be non-null, because its toString is compared with "0".
        if (httpResult.success) {
            // "0" hides the apply-to-tutor view, any other value shows it. A failed request leaves
            // visibility as it was.
            if (httpResult.data.toString().equals("0")) {
                this.activity.findViewById(R.id.Applytobeatutor_view).setVisibility(View.GONE);
                return;
            }
            this.activity.findViewById(R.id.Applytobeatutor_view).setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext((Object)InstanceRegistry.getInstance(RemoteApi.class).getTeachersSwitchStatus());
    }
}
