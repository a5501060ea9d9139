/*
 * Turns the tutor switch off through RemoteApi's getTeachersSwitchOff in the background. When the
 * returned HttpResult reports success, it hides the apply-to-tutor view on the
 * TeacherListActivity; a failed call leaves the view as it was.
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

public class HideApplyTutorTask
extends BackgroundTask {
    public final TeacherListActivity activity;

    public HideApplyTutorTask(TeacherListActivity teacherListActivity) {
        super();
        this.activity = teacherListActivity;
    }

    @Override
    public void onResult(Object object) {
        // The result's data is not read; only the success flag matters here.
        if (((HttpResult)object).success) {
            this.activity.findViewById(R.id.Applytobeatutor_view).setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext((Object)InstanceRegistry.getInstance(RemoteApi.class).getTeachersSwitchOff());
    }
}
