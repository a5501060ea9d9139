/*
 * Sends a price update for a teaching entry: userId and the date, converted by
 * StringUtils.toParam, go to updateLangTeachPrice. On success onResult reloads the list through
 * activity.loadProfessors. A failure gives no toast and no reload.
 */
package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class ProfessorUpdateSubscriber extends BackgroundTask<HttpResult> {


    public final MyProfessorActivity activity;
    public final String userId;
    /**
     * This value is sent only after StringUtils.toParam converts it, not in its raw form.
     */
    public final String  date;

    public ProfessorUpdateSubscriber(MyProfessorActivity activity, String userId, String date) {
        this.activity = activity;
        this.userId = userId;
        this.date = date;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        subsr.onNext(remoteApi.updateLangTeachPrice(userId, StringUtils.toParam(date)));
    }

    @Override
    public void onResult(HttpResult output) {
        if(output.success){
            activity.loadProfessors();
        }
    }
}
