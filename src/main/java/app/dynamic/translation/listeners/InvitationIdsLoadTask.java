/*
 * Loads the member ids already invited for an invitation and marks them as selected in the
 * invitation screen. runInBackground fetches /trans/invitation.json under the RemoteApi lock,
 * starts an InvitationListTask to reload the friend list, and emits the reply text. onResult then
 * replaces activity.selectedIds with the array's entries and refreshes the adapter.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class InvitationIdsLoadTask extends BackgroundTask {
    public final InvitationTandlationActivity activity;
    public final String invitationId;

    public InvitationIdsLoadTask(InvitationTandlationActivity activity, String invitationId) {
        this.activity = activity;
        this.invitationId = invitationId;
    }

    @Override
    public void runInBackground(Subscriber Subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;
        // Requests are serialized on the shared API instance
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(DynamicApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", invitationId);
            httpResult = api.request("/trans/invitation.json", params);
        }
        String json = httpResult.success ? httpResult.data.toString() : null;

        // InvitationListTask is started before this task emits its result. It hands
        // activity.selectedIds to the adapter it builds, so ids refilled in onResult show through
        // whichever adapter is current.
        new InvitationListTask(activity).start();

        Subscriber.onNext(json);
    }

    @Override
    public void onResult(Object jo) {
        try {
            JSONArray array = new JSONArray((String) jo);
            // Clearing first makes the selection match the reply exactly. For example, ["7","9"]
            // leaves just those two ids, even if others were selected before. A reply that fails
            // to parse keeps the old ids.
            activity.selectedIds.clear();
            for (int i = 0; i < array.length(); ++i) {
                String tmp = array.getString(i);
                activity.selectedIds.add(tmp.toString());
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }
}
