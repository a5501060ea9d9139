/*
 * Posts the activity's recordId as modeId, with the given timeBase, to
 * /appointment/timetable/useTimeMode.json off the main thread. On success it sets static refresh
 * and edit-mode flags on two activities, shows a toast and closes the screen. Otherwise it shows
 * the response data text through showKnowDialog.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.EditKechengModelActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

public class UseTimeModeTask extends BackgroundTask {

    public final EditKechengModelActivity activity;
    public final String timeBase;

    public UseTimeModeTask(EditKechengModelActivity activity, String timeBase) {
        this.activity = activity;
        this.timeBase = timeBase;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String modeId = activity.recordId;
        HttpResult httpResult;
        // The request is built and sent while holding the lock on the registry's RemoteApi
        // instance, so it does not overlap with other code that synchronizes on that same
        // instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().createService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("modeId", modeId);
            params.put("timeBase", timeBase);
            httpResult = api.request("/appointment/timetable/useTimeMode.json", params);
        }
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            NewMyTimeTableActivity.shouldRefresh = true;
            EditKechengModelActivity.editMode = true;
            AppUtils2.showLongToastText(activity.getString(R.string.leardsdsdsdning));
            activity.finish();
            // The return stops the failure dialog from being shown on an activity that is already
            // finishing.
            return;
        }
        activity.showKnowDialog(httpResult.data.toString());
    }
}
