/*
 * Fetches the groups for the id held by the activity and refills activity.list with one map per
 * group, holding count, avatar, id and name. It then attaches the activity's existing adapter to
 * the list view. The request result arrives as a JSON array string, or as null on failure.
 */
package app.list.task;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.list.GroupListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GroupListLoadTask extends BackgroundTask {

    public final GroupListActivity activity;

    public GroupListLoadTask(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getGroupPersonal(activity.id);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        try {
            JSONArray groups = new JSONArray(str);
            // The list is cleared on every load; there is no paging, and each load replaces all
            // groups.
            activity.list.clear();
            for (int i = 0; i < groups.length(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject jsonObject = groups.getJSONObject(i);
                map.put("count", jsonObject.getString("count"));
                // The server field faceUrl is stored under the key avatar. The other keys match
                // their JSON field names.
                map.put("avatar", jsonObject.getString("faceUrl"));
                map.put("id", jsonObject.getString("id"));
                map.put("name", jsonObject.getString("name"));
                activity.list.add(map);
            }
            // The existing activity.adapter is reattached rather than rebuilt, so the list view
            // binds again after the list has been refilled.
            activity.listView.setAdapter(activity.adapter);
        } catch (JSONException e) {
        }
    }
}
