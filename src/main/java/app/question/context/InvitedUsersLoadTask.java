/*
 * Fetches the ids of members already invited to the question identified by text and copies them
 * into the activity's selectedUserIds on the result. After its request returns, it also starts
 * InvitedAnswersLoadTask from the background method, whether or not the request succeeded.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class InvitedUsersLoadTask extends BackgroundTask {

    public final InvitedanswerActivity activity;
    public final String text;

    public InvitedUsersLoadTask(InvitedanswerActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.get(RemoteApi.class);
        String text = this.text;
        HttpResult httpResult;
        // The request holds the shared RemoteApi instance's lock, like InviteUserTask does.
        synchronized (remoteApi) {
            HttpApi httpApi = ApiManager.getInstance().create(QaApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", text);
            httpResult = httpApi.request("/qa/invitation.json", params);
        }
        // When the request fails, null is passed on instead of the array text.
        String result = httpResult.success ? httpResult.data.toString() : null;
        new InvitedAnswersLoadTask(activity).execute();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object _result) {
        try {

            String result = (String) _result;

            JSONArray json = new JSONArray(result);
            // The selection is cleared only after the reply parses, so a malformed reply keeps the
            // previous selection. An element that fails later in the loop leaves the selection
            // only partly filled.
            activity.selectedUserIds.clear();

            // getString turns non-string elements into text, so a numeric id 42 is stored as "42".
            for (int i = 0; i < json.length(); i++)
                activity.selectedUserIds.add(json.getString(i).toString());

        } catch (JSONException ignored) {
        }
    }
}
