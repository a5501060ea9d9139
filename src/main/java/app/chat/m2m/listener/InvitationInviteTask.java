/*
 * Invites the members in memberIds to activity.groupId by posting both as fields to the chatroom
 * invite path from the background. The task then emits null, so onResult logs no response body.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.InvitationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Background task for invite result
 */

public class InvitationInviteTask extends BackgroundTask<String> {
    public final InvitationActivity activity;
    public final String memberIds;

    public InvitationInviteTask(InvitationActivity mInvitationActivity, String str) {
        this.activity = mInvitationActivity;
        this.memberIds = str;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {

        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String groupId = activity.groupId;
        String ids = memberIds;
        // Holds the RemoteApi instance's monitor while posting, so the post cannot overlap other
        // code that synchronizes on that same instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(TencentGroupApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", groupId);
            map.put("memberIds", ids);
            // The post's return value is not read; only an exception thrown here stops the task
            // before onNext.
            api.post("/im/chatroom/invate.json", map);
        }

        subscriber.onNext(null);
    }

    @Override
    public void onResult(String data) {
        AppLog.logError("______rs___", data);
    }
}
