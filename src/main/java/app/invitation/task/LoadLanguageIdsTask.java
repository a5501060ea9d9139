/*
 * Fetches the user's learning languages and copies each entry's langId into the invitation detail
 * screen's languageIds list. A failed request is turned into an empty string in runInBackground.
 * onResult treats that as nothing to do, so the ids already held stay as they were.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class LoadLanguageIdsTask extends BackgroundTask {

    public LoadLanguageIdsTask(InvitaionDetailActivity activity) {
        this.activity = activity;
    }

    public final InvitaionDetailActivity activity;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = api.getLearnLangList("");
        String data = "";
        if (httpResult.success) {
            data = httpResult.data.toString();
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        if (!StringUtils.isNotEmpty(data)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(data);
            // The list is cleared only after the array has parsed, so unreadable data leaves the
            // previous ids in place. An entry without langId partway through leaves only the ids
            // read before it. Example: [{"langId":"a"},{"langId":"b"}] yields [a, b].
            activity.languageIds.clear();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    activity.languageIds.add(jo.getString("langId"));
                }
            }
        } catch (JSONException e) {
        }
    }
}
