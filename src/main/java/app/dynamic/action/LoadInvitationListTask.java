/*
 * Loads the names already invited to an essay into the activity's nameList. runInBackground posts
 * the essay id to /article/invitation.json, starts LoadInviteFriendsTask to load the friend list,
 * and emits the response data as a string. onResult parses that string as a JSON array of names.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.api.service.ArticleApi;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class LoadInvitationListTask extends BackgroundTask {
        public final InvitefriendsActivity activity;
        public final String essayId;

        public LoadInvitationListTask(InvitefriendsActivity activity, String essayId) {
            this.activity = activity;
            this.essayId = essayId;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
            HttpResult httpResult;
            // The request runs while holding the monitor of the RemoteApi instance. It cannot
            // overlap any other code that synchronizes on that same object.
            synchronized (remoteApi) {
                HttpApi apiClient = ApiManager.getInstance().getService(ArticleApi.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", essayId);
                httpResult = apiClient.request("/article/invitation.json", params);
            }
            // A failed request emits null instead of the data string.
            String invitationList = httpResult.success ? httpResult.data.toString() : null;
            // The friend list load is started whether or not the invitation request succeeded, so
            // each invitation load also refreshes the friends.
            new LoadInviteFriendsTask(activity).start2();
            sub.onNext(invitationList);
        }

        @Override
        public void onResult(Object result) {
            String invitationList = (String) result;
            try {
                JSONArray arr = new JSONArray(invitationList);
                // nameList is cleared only after the payload parses as an array. A payload that
                // does not parse keeps the old names.
                activity.nameList.clear();
                for (int i = 0; i < arr.length(); i++) {
                    String name = arr.getString(i);
                    activity.nameList.add(name.toString());
                }
            } catch (JSONException e) {

            }
        }
    }
