/*
 * Fetches friends from RemoteApi on the background thread and then, on the result, rebuilds the
 * InvitedanswerActivity's state. It parses the array into one map per friend, refills users,
 * builds and sorts items, and attaches a new adapter that also receives the selectedUserIds set.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.InviteContactsAdapter;
import app.media.files.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads the friend list and replaces the list adapter with a new InviteContactsAdapter in share mode.
 */
public class InvitedAnswersLoadTask extends BackgroundTask {
    public final InvitedanswerActivity activity;

    public InvitedAnswersLoadTask(InvitedanswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.get(RemoteApi.class).getFriends();
        // A failed request passes on null instead of the data text.
        String result = r.success ? r.data.toString() : null;
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        try {


            // All items are parsed into a local list before anything is cleared. Any
            // JSONException, such as one item that lacks "nickname", therefore leaves users and
            // the adapter exactly as they were.
            JSONArray json = new JSONArray((String) result);
            ArrayList<HashMap<String, Object>> parsed = new ArrayList<>();

            for (int i = 0; i < json.length(); i++) {

                // Every element must be an object with string values for "summary", "avatar", "id"
                // and "nickname".
                final JSONObject contactItem = json.getJSONObject(i);
                final HashMap<String, Object> item = new HashMap<>();

                item.put("summary", contactItem.getString("summary"));
                item.put("avatar", contactItem.getString("avatar"));
                item.put("id", contactItem.getString("id"));
                item.put("nickname", contactItem.getString("nickname"));

                parsed.add(item);
            }
            // The list is refilled in place, so any holder of the same list object sees the new
            // friends.
            activity.users.clear();
            activity.users.addAll(parsed);

            // The display items are derived from the freshly filled users, then sorted with the
            // activity's comparator before the adapter sees them.
            activity.items = InvitedanswerActivity.convertUsers(activity, activity.users);
            Collections.sort(activity.items, activity.sortComparator);

            // A new adapter is built on every load, which replaces any earlier one along with its
            // state.
            activity.adapter = new InviteContactsAdapter(activity, activity.users, activity.selectedUserIds);

            // The sorted items are assigned as the adapter's contacts, so the list shows them in
            // sorted order.
            activity.adapter.contacts = activity.items;
            activity.adapter.shareMode = true;
            activity.invitationList.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();

        } catch (JSONException ignored) {
        }
    }
}
