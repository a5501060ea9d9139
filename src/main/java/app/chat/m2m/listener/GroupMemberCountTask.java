/*
 * Counts the members of the group in GroupDataActivity.groupId and sets the subtitle to a full
 * label or a join label. The request passes "1" and "2147483647", which is Integer.MAX_VALUE, as
 * strings. onResult parses the returned data as a JSON array, stores its length in
 * activity.memberCount and compares it with MainStartupHelper.maxGroupCount.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.chat.base.MainStartupHelper;
import app.databinding.MainTabsBinding;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

/**
 * Background task for loading group member count
 */
public class GroupMemberCountTask extends app.media.files.BackgroundTask<String> {

    public final GroupDataActivity activity;

    public GroupMemberCountTask(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult resultJ = InstanceRegistry.getInstance(RemoteApi.class).getGroupMemberPage(GroupDataActivity.groupId, "1", "2147483647");

        String data = null;
        if (resultJ.success) {
            data = resultJ.data.toString();
        }

        subscriber.onNext(data);
    }

    @Override
    public void onResult(String data) {
        try {
            // Malformed data throws JSONException, which is swallowed, so memberCount and the
            // subtitle keep their previous values.
            JSONArray array = new JSONArray(data);
            activity.memberCount = array.length();
            // Example: with maxGroupCount 200, a group of 200 or more members gets the full label
            // and one of 199 gets the join label.
            if (activity.memberCount >= MainStartupHelper.maxGroupCount) {
                activity.getBinding().subtitleText.setText(R.string.Fullllll);

            } else {
                activity.getBinding().subtitleText.setText(R.string.Jointhegroup);
            }
        } catch (JSONException ignored) {
        }
    }
}
