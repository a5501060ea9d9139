/*
 * Fetches the chatroom member limit and stores it in MainStartupHelper.maxGroupCount, then starts
 * GroupMemberCountTask, which compares the group's member count against that limit. The background
 * step passes on the response data as a string, or null when the request did not succeed.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MainStartupHelper;
import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

/**
 * Background task for loading max group count
 */
public class GroupMaxCountTask extends app.media.files.BackgroundTask<String> {

    public final GroupDataActivity activity;

    public GroupMaxCountTask(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult resultJ = InstanceRegistry.getInstance(RemoteApi.class).getChatroomMaxLimit();

        String data = null;
        if (resultJ.success) {
            data = resultJ.data.toString();
        }

        subscriber.onNext(data);
    }

    @Override
    public void onResult(String data) {
        // On null or empty data the previous maxGroupCount is kept; otherwise the data must be a
        // decimal integer string for parseInt.
        if (StringUtils.isNotEmpty(data)) {
            MainStartupHelper.maxGroupCount = Integer.parseInt(data);
            AppLog.logError("_____maxgroupcount______", AppHelper.newBuilderFrom("___________").append(MainStartupHelper.maxGroupCount).toString());
        }

        // Runs after both branches, so the member count check follows whether or not the limit was
        // read.
        new GroupMemberCountTask(activity).start2();
    }
}
