/*
 * Asks the server whether public invitations exist between two dates, then has the presenter build
 * its calendar. The request runs off the UI thread in runInBackground and reaches onResult through
 * the subscriber. On a successful, non-empty reply, onResult parses the data into the owner's
 * publishedInvitations as a JSON array. The date bounds come from the static fields pendingDate
 * and lastSelectedDate on TimeTablePresenter, so they must be set before the task starts; type and
 * language id come from the owner's activity.
 */
package app.timetable.appointment;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class CheckPublicInvitationTask extends BackgroundTask {
    public final TimeTablePresenter owner;

    public CheckPublicInvitationTask(TimeTablePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        String begin = TimeTablePresenter.pendingDate;
        String end = TimeTablePresenter.lastSelectedDate;
        String type = owner.activity.type;
        String languageId = owner.activity.landId;
        HttpResult<String> result;
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The request holds the shared RemoteApi instance's monitor, so it cannot overlap with
        // other code that synchronizes on that same instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getApi(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("startDateLong", begin);
            params.put("endDateLong", end);
            params.put("type", type);
            params.put("languageId", languageId);
            result = api.request("/appointment/public/checkExistPublicInvitation.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult<String> result1 = (HttpResult) result;
        if (result1.success) {
            if (StringUtils.isNotEmpty(result1.data.toString())) {
                try {
                    owner.publishedInvitations = new JSONArray(result1.data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.e("____________", result1.data.toString());
        }
        // Runs whatever the outcome, so after a failed request or bad JSON the calendar is built
        // from whatever publishedInvitations already held.
        owner.setupCalendar();

    }
}
