/*
 * Fetches the last teaching suspension reason and stores it on the ProfileFragment as closeCode
 * and, for one code, closeJson; this task changes no views itself. The request goes through the
 * AppointmentApi service from ApiManager rather than through RemoteApi.
 */
package app.teacher.profile;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

public class TeachingSuspendTask extends BackgroundTask {
    private final ProfileFragment host;

    public TeachingSuspendTask(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // Locking the registry's RemoteApi instance keeps this request from running at the same
        // time as other code that synchronizes on that same object.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            result = api.request("/member/teacher/last_teaching_suspended_reason.json", new HashMap<>());
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResultReceived(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject json = new JSONObject(httpResult.data.toString());
                if (json.has("closeType")) {
                    host.closeCode = json.getString("closeType");
                    // closeJson is assigned only for code "2400"; for any other closeType it keeps
                    // whatever value it already had.
                    if (host.closeCode.equals("2400")){
                        host.closeJson = json.getJSONArray("appointmentList");
                    }
                }
                AppLog.logError("___________dddd____", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
