/*
 * Loads the time slots for one weekday and shows them in the detail activity's grid. The request
 * runs in the background. onResult rebuilds the activity's slotArray and slots together and
 * installs a new adapter. It also attaches a click listener that toggles a slot through this
 * task's activity reference.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.TimeModelTableDetileActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class LoadWeekDetailTask extends BackgroundTask {

    public final TimeModelTableDetileActivity activity;

    public LoadWeekDetailTask(TimeModelTableDetileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        String week = activity.dayIndex;

        HttpResult result;

        // Locking the RemoteApi instance serializes this request with the other tasks that lock
        // the same object.
        synchronized (client) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("week", week);
            result = api.request("/appointment/timetable/queryUserTimeModeDetailWithWeek.json", params);
        }

        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (result2.success) {

            try {
                // slotArray and slots end up holding the same JSONObject instances, in the same
                // order. A grid position therefore indexes both lists.
                activity.slotArray = new JSONArray(result2.data.toString());
                // slots is cleared first so that a reload does not add to the slots of an earlier
                // week.
                activity.slots.clear();
                for (int i=0; i<activity.slotArray.length(); i++) {
                    activity.slots.add(activity.slotArray.getJSONObject(i));
                }
                activity.gridAdapter = activity.new TimeGridAdapter();
                activity.gridView.setAdapter(activity.gridAdapter);

                // The listener gets this task and reaches slotArray, slots and gridAdapter through
                // owner.activity, so it must be set after they are built.
                activity.gridView.setOnItemClickListener(new ToggleEnabledItemClickListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
