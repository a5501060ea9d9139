/*
 * Sends the group's message tip status, "0" or "1", to the server together with the group id,
 * which is read from GroupDataActivity when the task runs. It then posts message 10001 to
 * ChatConstants.handler.
 */
package app.chat.groupsettings;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.ChatConstants;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;

import java.util.HashMap;

import rx.Subscriber;

public class SendGroupTipTask extends BackgroundTask {
    /**
     * The value chosen by the settings switch, sent unchanged as the status parameter.
     */
    public final String status;

    public SendGroupTipTask(GroupSettingsFragment fragment, String isOn) {
        this.status = isOn;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String groupId = GroupDataActivity.groupId;
        String status = this.status;
        // Locks the registry's RemoteApi instance as QuitGroupTask does, so this request does not
        // run at the same time as others holding that lock.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(TencentGroupApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", groupId);
            params.put("status", status);
            api.request("/tencent_im/group/msgtip.json", params);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        ChatConstants.handler.sendEmptyMessage(10001);
    }
}
