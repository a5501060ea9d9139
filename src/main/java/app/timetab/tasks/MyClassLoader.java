/*
 * Fetches upcoming appointments and replaces MyClassActivity's lessons list with them. It then
 * switches between the list and the empty-state views depending on whether any lessons came back.
 * The adapter is set on the list view again after each load.
 */
package app.timetab.tasks;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.MyClassActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class MyClassLoader extends BackgroundTask {

    public final MyClassActivity activity;

    public MyClassLoader(MyClassActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        // A failed request is passed on as null instead of an error body.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;
        try {
            JSONArray lessons = new JSONArray(result);
            // Clearing before adding makes each load replace the list rather than append to it; a
            // parse error part-way leaves only the entries read so far.
            activity.lessons.clear();

            for (int i = 0; i < lessons.length(); i++) {
                activity.lessons.add(lessons.getJSONObject(i));
            }

            // An empty array shows both empty-state views and hides the list.
            if (activity.lessons.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                activity.findViewById(R.id.Youdonthaveanappointment).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.wmakeanappointment).setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.Youdonthaveanappointment).setVisibility(View.GONE);
                activity.findViewById(R.id.wmakeanappointment).setVisibility(View.GONE);
            }
            activity.listView.setAdapter(activity.adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
