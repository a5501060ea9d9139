/*
 * Fetches the friend list and rebuilds the invite screen's list from it. runInBackground emits the
 * response data as text, or null on failure. onResult turns each JSON object into a map of four
 * string fields and stores the maps in the activity's inviteList. It then builds and sorts the
 * contacts from them and installs a new InviteContactsAdapter that combines the invite list with
 * the letters loaded earlier by InviteListLoadTask.
 */
package app.dynamic.invite;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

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

public class InviteUserListLoadTask extends BackgroundTask {
    public final InvitereadmeActivity activity;

    public InviteUserListLoadTask(InvitereadmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getFriends();
        String data = null;
        if (result.success) {
            data = result.data.toString();
        }

        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;

        try {
            JSONArray jsonArray = new JSONArray(result);
            // Clearing first means a reload replaces the list rather than appending to it.
            activity.inviteList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A missing summary, avatar, id or nickname reads as an empty string, so the rest
                // of the list still loads.
                String summary = jsonObject.optString("summary");
                String avatar = jsonObject.optString("avatar");
                String id = jsonObject.optString("id");
                String nickname = jsonObject.optString("nickname");

                HashMap<String, Object> map = new HashMap<>();
                map.put("summary", summary);
                map.put("avatar", avatar);
                map.put("id", id);
                map.put("nickname", nickname);
                activity.inviteList.add(map);
            }
            activity.contacts = InvitereadmeActivity.buildShieldingItems(activity, activity.inviteList);
            // Sorting happens before the adapter receives contacts, so the adapter sees them in
            // the order set by the dataHelper comparator.
            Collections.sort(activity.contacts, activity.dataHelper);
            // A fresh adapter is made on every load. contacts and shareMode are set on it before
            // setAdapter, so the list is first drawn with them in place.
            activity.adapter = new InviteContactsAdapter(activity, activity.inviteList, activity.letters);
            activity.adapter.contacts = activity.contacts;
            activity.adapter.shareMode = false;
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {

        }
    }
}
