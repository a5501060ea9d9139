/*
 * Confirms an updated timetable span on the server from PublishedActivity. The request posts begin
 * and end as a two-entry map to the confirm endpoint. On success the screen closes with result
 * code 1199 and an Intent that carries no extras; on failure it stays open and shows the response
 * data.
 */
package app.invitation.task;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublishedActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class UpdateTimetableTask extends BackgroundTask {

    public UpdateTimetableTask(PublishedActivity activity, String beginTime, String endTime) {
        this.activity = activity;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public final PublishedActivity activity;
    public final String beginTime;
    public final String endTime;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(LangMmtApi.class);
        subscriber.onNext(httpApi.post("/appointment/timetable/update/confirm.json",
                AppHelper.createTwoEntryMap("begin", beginTime, "end", endTime)));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            Intent intent = new Intent();
            // setResult must run before finish() for the caller to receive this code when the
            // screen closes.
            activity.setResult(1199, intent);

            activity.finish();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
