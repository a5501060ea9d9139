/*
 * Fetches the member's friends and rebuilds the invitation screen's contact list from them.
 * runInBackground emits the text from getFriends, or null on failure. onResult parses each object
 * into a map of summary, avatar, id and nickname and replaces activity.userItems. It then derives
 * and sorts shieldingItems and installs a new InviteContactsAdapter that shares userItems and
 * selectedIds.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

import app.feed.ui.InviteContactsAdapter;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class InvitationListTask extends BackgroundTask {
    public final InvitationTandlationActivity activity;

    public InvitationListTask(InvitationTandlationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber Subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getFriends();
        String json = httpResult.success ? httpResult.data.toString() : null;
        Subscriber.onNext(json);
    }

    @Override
    public void onResult(Object jo) {
        try {
            JSONArray array = new JSONArray((String) jo);
            // Parsed into a new list first, so that a reload replaces the members instead of
            // appending to them, and a malformed entry keeps the previous members.
            ArrayList<HashMap<String, Object>> parsed = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                HashMap<String, Object> item = new HashMap<>();

                // getString throws on a missing key, so an object lacking any of these four fields
                // aborts the whole reload.
                item.put("summary", json.getString("summary"));
                item.put("avatar", json.getString("avatar"));
                item.put("id", json.getString("id"));
                item.put("nickname", json.getString("nickname"));

                parsed.add(item);
            }
            activity.userItems.clear();
            activity.userItems.addAll(parsed);
            // shieldingItems is rebuilt from the new userItems on each reload and sorted in place
            // with activity.comparator before the adapter receives it as contacts.
            activity.shieldingItems = InvitationTandlationActivity.toShieldingItems(activity, activity.userItems);
            Collections.sort(activity.shieldingItems, activity.comparator);
            // A new adapter is created on each reload instead of updating the old one. It gets the
            // same selectedIds list that InvitationIdsLoadTask fills, and listView is pointed at
            // it.
            activity.adapter = new InviteContactsAdapter(activity, activity.userItems, activity.selectedIds);
            activity.adapter.contacts = activity.shieldingItems;
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }
}
