/*
 * Sends the given profession list to the server as the member's profession tags, then closes the
 * editor if asked to.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorProfessionalActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ProfessionSaveTask  extends BackgroundTask {
    public final EditorProfessionalActivity activity;
    public final List professions;
    public final boolean finishOnSuccess;

    public ProfessionSaveTask(EditorProfessionalActivity activity, List professions, boolean finishOnSuccess) {
        this.activity = activity;
        this.professions = professions;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.get(RemoteApi.class).updateMemberTags("profession", professions);
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object data) {
        // Nothing from updateMemberTags reaches onResult, which only receives an empty string, so
        // finishOnSuccess alone decides whether the editor closes.
        if(finishOnSuccess) {
            activity.finish();
        }
    }
}
