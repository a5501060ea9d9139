/*
 * Fetches the language list from the auth-info endpoint in the background and fills two parallel
 * lists on the activity: names go into selectedLanguages and ids into otherLanguages, so the same
 * index refers to one language. Once all entries are added, the static setUpLanguageList builds
 * the list from them.
 */
package app.question.context;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.ChooselanguaeActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoadLanguageListTask extends BackgroundTask {
    public final ChooselanguaeActivity activity;

    public LoadLanguageListTask(ChooselanguaeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).getAuthInfo();
        // A failed call emits null instead of the data string.
        subscriber.onNext((res.success ? res.data.toString() : null));
    }

    @Override
    public void onResult(Object msg) {
        String _object = (String) msg;
        try {

            JSONArray j = new JSONArray(_object);
            Log.e("", j.toString());
            // Parsing stops at the first bad entry. Names and ids added before it stay in both
            // lists, the JSONException is swallowed, and setUpLanguageList is skipped.
            for (int i = 0; i < j.length(); i++) {
                JSONObject _obj = j.getJSONObject(i);
                activity.selectedLanguages.add(_obj.getString("name"));
                activity.otherLanguages.add(_obj.getString("id"));
            }

            ChooselanguaeActivity.setUpLanguageList(activity);
        } catch (JSONException e) {

        }
    }
}
