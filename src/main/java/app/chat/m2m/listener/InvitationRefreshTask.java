/*
 * Reloads the current group's members into the static InvitationActivity.invitationCache and, from
 * the background step, starts InvitationListTask to load friends. Each member becomes a map with
 * summary, avatar, id and nickname. Because the cache is cleared just before refilling, it holds
 * only the latest parsed member list.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.InvitationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Background task for loading the group members, then the invitation list
 */

public class InvitationRefreshTask extends BackgroundTask<String> {

    public final InvitationActivity activity;

    public InvitationRefreshTask(InvitationActivity invitationActivity) {
        this.activity = invitationActivity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {

        HttpResult resultJ = InstanceRegistry.getInstance(RemoteApi.class).getGroupMemberPage(activity.groupId, "1", "2147483647");

        String data = null;
        if (resultJ.success) {
            data = resultJ.data.toString();
        }
        // Started inside the background step and before onNext, so the friend list load does not
        // wait for the member cache below to be filled.
        new InvitationListTask(activity).start2();
        subscriber.onNext(data);
    }

    @Override
    public void onResult(String data) {
        try {
            JSONArray array = new JSONArray(data);
            // Cleared only after the array parses, so malformed data keeps the previous cache,
            // while a missing field partway through leaves it partly filled.
            InvitationActivity.invitationCache.clear();
            for (int j = 0; j < array.length(); j++) {
                JSONObject groupdata = array.getJSONObject(j);

                HashMap<String, Object> map = new HashMap<>();
                map.put("summary", groupdata.getString("summary"));
                map.put("avatar", groupdata.getString("avatar"));
                map.put("id", groupdata.getString("id"));
                map.put("nickname", groupdata.getString("nickname"));

                InvitationActivity.invitationCache.add(map);
            }
        } catch (JSONException ignored) {
        }
    }
}
