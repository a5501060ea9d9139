/*
 * Loads the user's friends and shows them as contacts that can be invited in InvitationActivity.
 * The background step passes on the response data as a JSON string, or null on failure. onResult
 * turns each entry into a map of summary, avatar, id and nickname and appends it to
 * activity.invitationData. It then rebuilds and sorts the contact list and installs a new
 * InviteContactsAdapter, which also receives activity.pendingIds.
 */
package app.chat.m2m.listener;

import com.garvira.fennodex.presentation.view.activity.Chat.InvitationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.InviteContactsAdapter;
import app.media.files.BackgroundTask;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Background task for loading invitation list
 */

public class InvitationListTask extends BackgroundTask<String> {

    public final InvitationActivity activity;

    public InvitationListTask(InvitationActivity invitationActivity) {
        this.activity = invitationActivity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult resultJ = InstanceRegistry.getInstance(RemoteApi.class).getFriends();

        String data = null;
        if (resultJ.success) {
            data = resultJ.data.toString();
        }

        subscriber.onNext(data);
    }

    @Override
    public void onResult(String data) {
        try {
            JSONArray array = new JSONArray(data);
            for (int j = 0; j < array.length(); j++) {
                JSONObject userdata = array.getJSONObject(j);

                HashMap<String, Object> map = new HashMap<>();
                // getString throws JSONException when a key is missing, which ends the loop and
                // skips the adapter setup below; maps already added stay in invitationData.
                map.put("summary", userdata.getString("summary"));
                map.put("avatar", userdata.getString("avatar"));
                map.put("id", userdata.getString("id"));
                map.put("nickname", userdata.getString("nickname"));

                // Appends without clearing, so running this task twice on the same activity adds
                // each friend again.
                activity.invitationData.add(map);
            }

            activity.contacts = InvitationActivity.buildContactList(activity, activity.invitationData);
            Collections.sort(activity.contacts, activity.progressTracker);
            activity.invitationAdapter = new InviteContactsAdapter(activity, activity.invitationData, activity.pendingIds);
            // The adapter receives the same contacts list object that was just sorted, not a copy.
            activity.invitationAdapter.contacts = activity.contacts;

            activity.invitationList.setAdapter(activity.invitationAdapter);
            activity.invitationAdapter.notifyDataSetChanged();

        } catch (JSONException ignored) {
        }
    }
}
