/*
 * Fetches a list through RemoteApi.getFriends off the main thread, turns each JSON entry into a
 * map added to the activity's appointments, then builds, sorts and shows the activity's contact
 * list. runInBackground passes the response text to onResult through the subscriber, or null when
 * the request fails. When the array is empty, two layouts are swapped instead of building the
 * list.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.InviteContactsAdapter;
import app.media.files.BackgroundTask;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AppointmentListLoadTask extends BackgroundTask {

    public final AppointmentActivity activity;

    public AppointmentListLoadTask(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // This stays null unless the request reports success, so onResult receives either the
        // response body as text or null.
        String responseText = null;
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getFriends();
        if (httpResult.success) {
            responseText = httpResult.data.toString();
        }
        subscriber.onNext(responseText);
    }

    @Override
    public void onResult(Object result) {
        try {
            JSONArray array = new JSONArray((String) result);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("summary", jsonObject.getString("summary"));
                    map.put("avatar", jsonObject.getString("avatar"));
                    map.put("id", jsonObject.getString("id"));
                    map.put("nickname", jsonObject.getString("nickname"));
                    // Entries are appended to the existing list rather than replacing it. Each
                    // object must have all four string keys. A missing key throws a JSONException
                    // that the catch below drops, so entries already added stay and no adapter is
                    // built.
                    activity.appointments.add(map);
                }
                // Contacts are derived from the whole appointments list and sorted with the
                // activity's letterIndexer before the new adapter gets them.
                activity.contacts = AppointmentActivity.buildContacts(activity, activity.appointments);
                Collections.sort(activity.contacts, activity.letterIndexer);
                activity.contactAdapter = new InviteContactsAdapter(activity, activity.appointments, activity.letters);
                activity.contactAdapter.contacts = activity.contacts;
                activity.invitationsList.setAdapter(activity.contactAdapter);
                activity.contactAdapter.notifyDataSetChanged();
            } else {
                // An empty array shows appintem_layouts and hides appintem_frames, and no adapter
                // is installed.
                activity.findViewById(R.id.appintem_layouts).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.appintem_frames).setVisibility(View.GONE);
            }
        } catch (JSONException ignore) {
        }
    }
}
