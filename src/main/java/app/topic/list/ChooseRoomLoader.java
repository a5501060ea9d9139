/*
 * Loads the chat groups the user has joined and fills the room chooser. runInBackground sends the
 * text of hr.data on success and null on failure. onResult ends the list's load-more state and
 * rebuilds activity.contacts as maps of avatar, id and nickname, copied from faceUrl, id and name.
 * It then either alerts that there are no rooms, or converts the maps, sorts them with
 * pinyinComparator and installs a new IndexedAdapter wired to messageHandler.
 */
package app.topic.list;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ChooseroomActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.feed.ui.IndexedAdapter;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ChooseRoomLoader extends BackgroundTask {
    public final ChooseroomActivity activity;

    public ChooseRoomLoader(ChooseroomActivity chooseroomActivity) {
        this.activity = chooseroomActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult hr = api.getMyJoinedGroups();
        String json = hr.success ? hr.data.toString() : null;
        subscriber.onNext(json);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        try {
            // Called before parsing, so the load-more indicator stops even when parsing throws.
            activity.listView.setPullLoadMoreCompleted();
            JSONArray array = new JSONArray(json);
            // Cleared only after the array has parsed, so an unparsable response leaves the
            // previous contacts in place.
            activity.contacts.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("avatar", object.getString("faceUrl"));
                map.put("id", object.getString("id"));
                map.put("nickname", object.getString("name"));
                activity.contacts.add(map);
            }
            if (activity.contacts.size() == 0) {
                activity.showAlert(activity.getString(R.string.Youhavenocnotyetjoinedanychatrooms));
            } else {
                activity.sortedContacts = ChooseroomActivity.toContactList(activity, activity.contacts);
                // The list is sorted before the adapter is built from it, so the adapter receives
                // the rows in sorted order.
                Collections.sort(activity.sortedContacts, activity.pinyinComparator);
                activity.adapter = new IndexedAdapter(activity, activity.sortedContacts);
                // Gives the adapter the activity's messageHandler so item events reach the
                // activity.
                activity.adapter.handler = activity.messageHandler;
                activity.listView.setAdapter(activity.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
