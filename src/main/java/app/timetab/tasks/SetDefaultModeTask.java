/*
 * Sets the user's default time mode on the server and closes the selection screen when that
 * succeeds. On failure the activity stays open and nothing is shown.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.SelectMyTimeModelActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class SetDefaultModeTask extends BackgroundTask {

    public final SelectMyTimeModelActivity activity;
    public final String modeId;

    public SetDefaultModeTask(SelectMyTimeModelActivity activity, String modeId) {
        this.activity = activity;
        this.modeId = modeId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result;

        // Holding the shared RemoteApi lock keeps this request from overlapping with other tasks
        // that lock the same object.
        synchronized (client) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            // The mode id is sent as a single "modeId" parameter to the setMyDefaultMode endpoint.
            params.put("modeId", modeId);
            result = api.request("/appointment/timetable/setMyDefaultMode.json", params);
        }

        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (result2.success) {
            // Finishing the activity returns the user to the previous screen only after the server
            // has accepted the mode.
            activity.finish();
        }

    }

}
