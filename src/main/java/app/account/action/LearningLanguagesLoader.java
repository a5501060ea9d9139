/*
 * Loads the learning languages from the server on a background thread, fills the activity's name
 * and id lists from the returned JSON array, then builds the screen's views. runInBackground emits
 * the response data as a string; onResult picks how to read the array from the saved language
 * preference.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;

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

public class LearningLanguagesLoader extends BackgroundTask {
    private final LearningActivity activity;

    public LearningLanguagesLoader(LearningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAuthInfo();
        String data = null;
        if (result.success) {
            data = result.data.toString();
        }
        // A failed request still emits a result, with data left as null.
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        try {
            JSONArray array = new JSONArray(json);
            String language = new PrefsStore(null).get2("language", "").toString();
            // Only the exact value en goes through loadLanguages; any other value, and an empty or
            // missing preference, use the plain name/id loop.
            if (StringUtils.isNotEmpty(language)) {
                if (language.equals("en")) {
                    LearningActivity.loadLanguages(activity, array);
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Names and ids are appended in the same order, so index i in both lists
                        // describes one language.
                        activity.learningLangsName.add(object.getString("name"));
                        activity.learningLangsId.add(object.getString("id"));
                    }
                }
            } else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    activity.learningLangsName.add(object.getString("name"));
                    activity.learningLangsId.add(object.getString("id"));
                }
            }

            // Reached only when parsing succeeds; a JSONException jumps to the empty catch, so
            // initViews is not called.
            LearningActivity.initViews(activity);

        } catch (JSONException e) {
        }
    }

}
