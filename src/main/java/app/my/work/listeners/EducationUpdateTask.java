/*
 * Sends an education record update and acts on the reply. runInBackground builds the request and
 * passes the HttpResult to the subscriber. onResult then either closes the editing activity or
 * shows the server's message.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

/**
 * Updates an education record; finishes the screen on success,
 * otherwise shows the error.
 * */
public class EducationUpdateTask extends BackgroundTask {
    public final EditeEducationActivity activity;
    public final String schoolName, finishFlag, briefInfo;


    public EducationUpdateTask(EditeEducationActivity activity, String schoolName, String finishFlag, String briefInfo) {
        this.activity = activity;
        this.schoolName = schoolName;
        this.finishFlag = finishFlag;
        this.briefInfo = briefInfo;
    }

    @Override
    public void runInBackground(Subscriber su) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The record id is read from the activity when the task runs, not when it is built, so the
        // activity must set it before execution.
        String recordId = activity.recordId;
        HttpApi api = ApiManager.getInstance().create(AccountApi.class);
        HashMap map = new HashMap();
        map.put("eduExpId", recordId);
        map.put("schoolName", this.schoolName);
        map.put("isFinish", this.finishFlag);
        map.put("briefInfo", this.briefInfo);
        // The request sends eduExpId, schoolName, isFinish and briefInfo. The raw response is
        // emitted unchanged, and onResult casts it back to HttpResult.
        su.onNext(api.request("/member/eduexp/update.json", map));
    }

    @Override
    public void onResult(Object result) {
        final HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            this.activity.finish();
        } else {
            // On failure the data field is shown as a long toast, so it must not be null here.
            AppUtils2.showLongToastText(httpResult.data.toString());
        }

    }
}
