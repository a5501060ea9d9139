/*
 * Loads language choices from getAuthInfo, fills MotherTongueActivity's parallel name and id
 * lists, then builds its views. runInBackground emits data as a string, or null on failure;
 * onResult parses it as a JSON array. With the "en" preference, parsing goes to
 * MotherTongueActivity.loadLanguages; otherwise each item's name and id are appended. Either way a
 * final entry made from the localized "other" string is added, which MotherTongueItemClickListener
 * recognises by name.
 */
package app.account.action.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoadMotherTongueTask extends BackgroundTask {
    public final MotherTongueActivity activity;

    public LoadMotherTongueTask(MotherTongueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAuthInfo();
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
            // The empty default makes a missing language setting follow the non-English path.
            Object language01 = new PrefsStore(null).get2("language", "");
            if (StringUtils.isNotEmpty(language01.toString())) {
                String kk = language01.toString();
                // In this branch the "other" entry below is still appended after whatever
                // loadLanguages adds.
                if (kk.equals("en")) {
                    MotherTongueActivity.loadLanguages(activity, jsonArray);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        activity.languageNames.add(jsonObject.getString("name"));
                        activity.languageIds.add(jsonObject.getString("id"));
                    }
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.languageNames.add(jsonObject.getString("name"));
                    activity.languageIds.add(jsonObject.getString("id"));
                }
            }
            // The name and the id both hold the same localized text, so a tap on this row can be
            // detected by comparing names with that string.
            activity.languageNames.add(activity.getString(R.string.other));
            activity.languageIds.add(activity.getString(R.string.other));
            // A JSONException from parsing or a missing key skips both the "other" entry and
            // initViews.
            MotherTongueActivity.initViews(activity);
        } catch (JSONException ignored) {
        }
    }
}
