/*
 * Loads the friend list for SelectContactActivity and rebuilds its contact view. The background
 * step passes on the response data as text, or null when the request failed. The result step turns
 * each JSON entry into a map in activity.data and converts those maps to contacts. It sorts them
 * with the activity's pinyin comparator and installs a new IndexedAdapter that is wired to the
 * activity's message handler.
 */
package app.topic.list;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.SelectContactActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.IndexedAdapter;
import app.media.files.BackgroundTask;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ContactsLoader extends BackgroundTask {
    public final SelectContactActivity activity;

    public ContactsLoader(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getFriends();

        subscriber.onNext(httpResult.success?httpResult.data.toString():null);
    }

    @Override
    public void onResult(Object resultRaw) {
        try {
            String result = (String) resultRaw;
            // This runs before parsing, so the pull indicator stops even when the data cannot be
            // read.
            activity.listView.setPullLoadMoreCompleted();
            JSONArray jsonArray = new JSONArray(result);
            // Clearing first makes each load replace the previous friends instead of adding to
            // them.
            activity.data.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                // getString throws when a key is missing. The catch then leaves data partly filled
                // and sets no new adapter.
                map.put("summary", jsonObject.getString("summary"));
                map.put("avatar", jsonObject.getString("avatar"));
                map.put("id", jsonObject.getString("id"));
                map.put("nickname", jsonObject.getString("nickname"));

                activity.data.add(map);
            }

            if (activity.data.size() == 0) {
                // With no friends, only an alert is shown, and the previous contacts and adapter
                // stay in place.
                activity.showAlert(activity.getString(R.string.Youhavenoconlactsyet));
            } else {
                activity.contacts = SelectContactActivity.toContactList(activity, activity.data);
                Collections.sort(activity.contacts, activity.pinyinComparator);

                activity.adapter = new IndexedAdapter(activity, activity.contacts);
                // Handing over the activity's handler lets the new adapter post messages to the
                // activity.
                activity.adapter.handler = activity.messageHandler;
                activity.listView.setAdapter(activity.adapter);
            }
        } catch (JSONException e) {
        }
    }
}
