/*
 * Leaves the group shown in GroupDataActivity. A background step posts the group id to the quit
 * endpoint. The result step then closes the hosting screen, opens GroupDataActivity again for the
 * same group with its id, avatar and name, drops the group from MainActivity.peerFlags and shows a
 * confirmation toast.
 */
package app.chat.groupsettings;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

public class QuitGroupTask extends BackgroundTask {
    public final GroupSettingsFragment fragment;

    public QuitGroupTask(GroupSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String groupId = GroupDataActivity.groupId;
        // The registry's RemoteApi instance serves only as a lock here, so requests made by tasks
        // locking the same instance run one at a time.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(TencentGroupApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", groupId);
            api.request("/tencent_im/group/quit.json", params);
        }
        // The request's response is not examined; if request throws, the exception leaves this
        // method before onNext.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        quitGroup();
    }


    public void quitGroup() {
            // The group id and details come from static fields, so they stay readable after the
            // activity finishes.
            fragment.getActivity().finish();
            Intent intent2 = new Intent(fragment.getContext(), GroupDataActivity.class);
            intent2.putExtra("id", GroupDataActivity.groupId);
            intent2.putExtra("avatar", GroupDataActivity.groupAvatar);
            intent2.putExtra("name", GroupDataActivity.groupName);
            fragment.getContext().startActivity(intent2);
            MainActivity.peerFlags.remove(GroupDataActivity.groupId);
            AppUtils2.showLongToastRes(R.string.quitthechatroomok);
        }
}
