/*
 * Loads the top areas from the server and fills EditFormActivity's parallel name and id lists
 * before building its views. runInBackground emits data as a string, or null if the call failed;
 * onResult parses it as a JSON array. When the stored language is "en", the array is handed to
 * EditFormActivity.loadAreaList. Otherwise, including when no language is stored, each item's name
 * and id are appended.
 */
package app.account.action.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.EditFormActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoadLanguagesTask extends BackgroundTask {
    public final EditFormActivity activity;

    public LoadLanguagesTask(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTopAreas();
        String response = null;
        if (result.success) {
            response = result.data.toString();
        }
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        try {
            JSONArray jsonArray = new JSONArray(response);
            // The "language" preference is read with an empty default, so a missing setting takes
            // the same path as any non-English one.
            Object language01 = new PrefsStore(null).get2("language", "");
            if (StringUtils.isNotEmpty(language01.toString())) {
                String kk = language01.toString();
                if (kk.equals("en")) {
                    EditFormActivity.loadAreaList(activity, jsonArray);
                } else {
                    // Items are appended in array order, which keeps names and ids index-aligned.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        activity.names.add(jsonObject.getString("name"));
                        activity.ids.add(jsonObject.getString("id"));
                    }
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.names.add(jsonObject.getString("name"));
                    activity.ids.add(jsonObject.getString("id"));
                }
            }

            // Runs only after the lists are filled; a JSONException anywhere above skips it and is
            // dropped silently.
            EditFormActivity.initViews(activity);
        } catch (JSONException ignored) {
        }
    }
}
