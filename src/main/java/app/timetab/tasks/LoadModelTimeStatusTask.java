/*
 * Loads a status for each slot of the activity's record through RemoteApi.getUserTimeModeDetail
 * and copies it into the activity's timeSlots before attaching the grid adapter. Statuses are
 * matched to slots by index, so the reply must have exactly as many entries as there are slots.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.EditMyModelTimeActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class LoadModelTimeStatusTask extends BackgroundTask {

    public final EditMyModelTimeActivity activity;

    public LoadModelTimeStatusTask(EditMyModelTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUserTimeModeDetail(activity.recordId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONArray statuses = new JSONArray(httpResult.data.toString());
                AppLog.logError("________________", activity.timeSlots.size() + "_____________" + statuses.length());
                // Example: 7 slots and 7 statuses copy each "enabled" value into the matching
                // slot's "status". 7 slots and 6 statuses change nothing, and this path does not
                // set the adapter.
                if (activity.timeSlots.size() == statuses.length()) {
                    for (int i = 0; i < activity.timeSlots.size(); i++) {
                        activity.timeSlots.get(i).put("status", statuses.getJSONObject(i).getString("enabled"));
                    }
                    activity.gridView.setAdapter(activity.adapter);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            // On failure the response data text is shown in a dialog.
            activity.showKechengDialog(httpResult.data.toString());
        }
    }
}
