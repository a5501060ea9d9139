/*
 * Saves the edited description through updateProfileField and hands it back to the caller.
 * runInBackground emits null once the call returns. onResult then sets result code 199 with the
 * text under "context" and finishes the activity.
 */
package app.teacher.profile;

import android.content.Intent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.teacher.TeahcerEditPersonalinformationActivity;

import rx.Subscriber;

public class DescriptionSaveTask extends BackgroundTask {
    public final TeahcerEditPersonalinformationActivity activity;
    public final String desc;

    public DescriptionSaveTask(TeahcerEditPersonalinformationActivity activity, String str) {
        this.activity = activity;
        this.desc = str;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The reply of updateProfileField is not checked, so onResult behaves the same whatever
        // the server answers, as long as the call returns.
        api.updateProfileField("desc", this.desc);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object r) {
        Intent intent = new Intent();
        intent.putExtra("context", this.desc);
        this.activity.setResult(199, intent);
        this.activity.finish();
    }
}
