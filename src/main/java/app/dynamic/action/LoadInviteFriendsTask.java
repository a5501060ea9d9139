package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.InviteContactsAdapter;
import app.media.files.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads the friend list, converts it into sorted contacts and installs a new InviteContactsAdapter on
 * the activity's list view.
 */
public class LoadInviteFriendsTask extends BackgroundTask {
        public final InvitefriendsActivity activity;

        public LoadInviteFriendsTask(InvitefriendsActivity activity) {
            this.activity = activity;
        }

        //Http请求

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getFriends();
            // A failed response emits null instead of the payload.
            String s = result.success ? result.data.toString() : null;
            sub.onNext(s);
        }

        @Override
        public void onResult(Object result) {
            String s = (String) result;
                try {
                    JSONArray arrayJson = new JSONArray(s);
                    // friendList is replaced only after every entry has parsed, so a malformed
                    // payload keeps the old entries.
                    ArrayList<HashMap<String, Object>> parsed = new ArrayList<>();
                    for (int i = 0; i < arrayJson.length(); i++) {
                        JSONObject json = arrayJson.getJSONObject(i);
                        HashMap map = new HashMap();
                        // Each friend needs summary, avatar, id and nickname. A missing key
                        // throws, which leaves friendList and the adapter unchanged.
                        map.put("summary", json.getString("summary"));
                        map.put("avatar", json.getString("avatar"));
                        map.put("id", json.getString("id"));
                        map.put("nickname", json.getString("nickname"));
                        parsed.add(map);
                    }
                    activity.friendList.clear();
                    activity.friendList.addAll(parsed);
                    activity.contacts = InvitefriendsActivity.convertContacts(activity, activity.friendList);
                    // Contacts are sorted with the activity's contactStore comparator before the
                    // adapter receives them.
                    Collections.sort(activity.contacts, activity.contactStore);
                    // The adapter gets activity.nameList, the same list that
                    // LoadInvitationListTask fills with invited names.
                    activity.inviteAdapter = new InviteContactsAdapter(activity, activity.friendList, activity.nameList);
                    activity.inviteAdapter.contacts = activity.contacts;
                    activity.inviteList.setAdapter(activity.inviteAdapter);
                    activity.inviteAdapter.notifyDataSetChanged();
                } catch (JSONException e) {

                }
        }
    }
