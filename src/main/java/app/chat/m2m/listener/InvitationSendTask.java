/*
 * Starts the invitation screen's loading chain. It posts the group id to the chatroom invitation
 * path and starts InvitationRefreshTask, which in turn starts InvitationListTask. It also stores
 * each string in the returned JSON array in activity.pendingIds.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.InvitationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.TencentGroupApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

/**
 * Background task for invitation result
 */
public class InvitationSendTask extends BackgroundTask<String> {
    public final InvitationActivity activity;
    public final String groupId;

    public InvitationSendTask(InvitationActivity invitationActivity, String group) {
        this.activity = invitationActivity;
        this.groupId = group;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {

        InstanceRegistry.getInstance(RemoteApi.class);
        TencentGroupApi api = ApiManager.getInstance().create(TencentGroupApi.class);
        HttpResult resultJ = AppHelper.postSingleParamToTencentGroup("id", groupId, api, "/im/chatroom/invitation.json");

        String data = null;
        if (resultJ.success) {
            data = resultJ.data.toString();
        }
        // Launched whether or not the response succeeded, and before onNext delivers the data.
        new InvitationRefreshTask(activity).start2();
        subscriber.onNext(data);
    }

    @Override
    public void onResult(String data) {
        try {
            JSONArray array = new JSONArray(data);
            // Example: data ["12","34"] adds "12" and then "34" to pendingIds; malformed data
            // throws before anything is added.
            for (int j = 0; j < array.length(); j++) {
                String pendingId = array.getString(j);
                activity.pendingIds.add(pendingId.toString());
            }
        } catch (JSONException ignored) {
        }
    }
}
