/*
 * Loads the letters for an invitation and then starts the friend list load. runInBackground posts
 * the invitation id under the RemoteApi lock and emits the response data as text, or null when the
 * call fails. onResult parses that text as a JSON array, replaces the activity's letters with its
 * entries and only then starts InviteUserListLoadTask, so the contact adapter is built after the
 * letters are in place.
 */
package app.dynamic.invite;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class InviteListLoadTask extends BackgroundTask {

    public final InvitereadmeActivity activity;
    public final String invitationId;

    public InviteListLoadTask(InvitereadmeActivity activity, String id) {
        this.activity = activity;
        this.invitationId = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String data = null;
        HttpResult result;
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", invitationId);
            result = api.post("/fmread/invitation.json", params);
        }
        // On failure data stays null, and null is still passed to the subscriber.
        if (result.success) {
            data = result.data.toString();
        }

        subscriber.onNext(data);
        AppLog.logError("____148________", data + "_____");
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;
        try {
            // Text that is not a JSON array throws here, before the letters are cleared. The catch
            // below swallows it, so the letters stay as they were and the friend list is not
            // loaded.
            JSONArray jsonArray = new JSONArray(result);
            activity.letters.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                String entry = jsonArray.getString(i);
                activity.letters.add(entry.toString());
            }
            new InviteUserListLoadTask(activity).start2();
        } catch (JSONException e) {

        }
    }
}
