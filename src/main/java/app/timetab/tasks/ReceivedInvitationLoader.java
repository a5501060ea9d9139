/*
 * Sends acceptAppointment for the given user id. On success it walks the returned array entry by
 * entry and clears ReceivedInvitationActivity's static isPending flag; on failure it shows the
 * server message as a long toast.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.presentation.view.activity.timetab.ReceivedInvitationActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

//receivedInvitation
public class ReceivedInvitationLoader extends BackgroundTask {

    public final ReceivedInvitationActivity activity;
    public final String userId;

    public ReceivedInvitationLoader(ReceivedInvitationActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The userId passed at construction is the only request parameter.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).acceptAppointment(userId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                JSONArray array = new JSONArray(result.data.toString());

                for (int i = 0; i < array.length(); i++) {
                    // Each entry must hold both rLinkid and sLinkid; a missing key throws
                    // JSONException and stops the loop before isPending is cleared for that entry.
                    JSONObject obj = array.getJSONObject(i);
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(obj.getString("rLinkid"));
                    arrayList.add(obj.getString("sLinkid"));
                    // Cleared only inside the loop, so an empty array leaves isPending as it was.
                    ReceivedInvitationActivity.isPending = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
