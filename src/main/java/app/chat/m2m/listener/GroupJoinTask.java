/*
 * Joins the group whose id is in the static GroupDataActivity.groupId, then opens that group's
 * chat. runInBackground calls RemoteApi.joinGroup and emits null. onResult ignores its value and
 * calls onJoinSuccess, which sends message 10001 to the activity's handler, shows a success toast
 * and starts GrpMsgActivity. groupId must be set before the task starts, because it is read both
 * in the background step and on success.
 */
package app.chat.m2m.listener;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

/**
 * Background task for joining a group
 */
public class GroupJoinTask extends app.media.files.BackgroundTask<String> {
    public final GroupDataActivity activity;

    public GroupJoinTask(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).joinGroup(GroupDataActivity.groupId);
        // Emits null only as a completion signal; if joinGroup throws, this line is never reached.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String captcha) {
        onJoinSuccess();
    }

    /**
     * needsRefresh is cleared before the group chat opens. The group id goes under the "id" extra.
     */
    public void onJoinSuccess() {
        activity.messageHandler.sendEmptyMessage(10001);
        AppUtils2.showLongToastRes(R.string.joinedsuccessfully);
        ChatHomeActivity.needsRefresh = false;
        Intent intent = new Intent(activity, GrpMsgActivity.class);
        intent.putExtra("id", GroupDataActivity.groupId);
        activity.startActivity(intent);
    }
}
