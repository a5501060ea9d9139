/*
 * Deletes a teaching-language entry by passing userId to deleteLangTeach. onResult then starts a
 * ProfessorInfoSubscriber to reload the profile, whatever the outcome. Only on success does it
 * also call activity.loadProfessors; on failure it shows the reply data as a long toast.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class ProfessorLanguageDeleteSubscriber extends BackgroundTask<HttpResult> {

    public final MyProfessorActivity activity;
    public  final String userId;
    public ProfessorLanguageDeleteSubscriber(MyProfessorActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }
    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        subsr.onNext(remoteApi.deleteLangTeach(userId));
    }

    @Override
    public void onResult(HttpResult output) {
        // This runs before success is checked, so the saved teaching languages are refreshed even
        // when the delete fails.
        new ProfessorInfoSubscriber(activity).start2();
        if(output.success){
            activity.loadProfessors();
        } else AppUtils2.showLongToastText(output.data.toString());
    }
}
