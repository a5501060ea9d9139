/*
 * Loads the appointments waiting for confirmation with the stored id and list string. On success
 * it replaces the activity's invitations and appointments arrays with two separate parses of the
 * response. It then removes from invitations the entry whose id equals activity.ids. A failed call
 * shows the data text in a long toast and leaves both arrays as they were.
 */
package invitation;

import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

/**
 * Loads the appointments waiting for confirmation and drops the current one from the list.
 */
public class RemoveInvitationItem extends BackgroundTask {

    public final MyinvationDialogActivity activity;
    public final String invitationId;
    public final String invitationList;

    public RemoveInvitationItem(MyinvationDialogActivity activity, String invitationId, String invitationList) {
        this.activity = activity;
        this.invitationId = invitationId;
        this.invitationList = invitationList;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getWaitConfirmAppointments(invitationId, invitationList);
        observer.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
        } else {
            try {
                activity.invitations = new JSONArray(httpResult.data.toString());
                // Parsed separately from the same data, so removing from invitations leaves
                // appointments with every entry.
                activity.appointments = new JSONArray(httpResult.data.toString());
                // -1 means no match. The loop does not stop at a hit, so with matches at positions
                // 1 and 3, pos ends at 3 and only that entry is removed.
                int pos = -1;
                for (int i = 0; i < activity.invitations.length(); i++) {
                    // Matches against activity.ids; this task's invitationId is used only for the
                    // request.
                    if (activity.invitations.getJSONObject(i).getString("id").equals(activity.ids)) {
                        pos = i;
                    }
                }
                if (pos >= 0) {
                    activity.invitations.remove(pos);
                }
            } catch (JSONException e) {
                // If an entry lacks a string id, both arrays are already replaced but nothing is
                // removed.
                e.printStackTrace();
            }
        }
    }
}
