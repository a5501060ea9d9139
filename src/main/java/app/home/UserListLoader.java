/*
 * Fetches the first page of ten suggested users in the background and parses the reply into a list
 * of JSON objects. The list goes to the activity's adapter, and loadUsers is then called to
 * redraw.
 */
package app.home;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserListLoader extends BackgroundTask {

    public final MatchPresenter presenter;

    public UserListLoader(MatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getSuggestedUsers(1, 10);
        // Requests page 1 with size 10; a failed reply emits null so onResult stops early.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;
        // Null and empty text both return here, leaving the current list shown.
        if (!StringUtils.isNotEmpty(res)) {
            return;
        }

        try {
            JSONArray arr = new JSONArray(res);
            ArrayList<JSONObject> users = new ArrayList<>();

            // Items are copied in array order, so the adapter keeps the reply's order.
            for (int i = 0; i < arr.length(); i++) {
                users.add(arr.getJSONObject(i));
            }

            // The adapter's recommended list is replaced, not appended to. Any non-object element throws
            // before this line, leaving the old list in place.
            presenter.activity.adapter.recommendedUsers = users;
            presenter.activity.loadUsers();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
