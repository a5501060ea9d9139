/*
 * Loads the language list with getAuthInfo, then fills the select-language screen's lists and
 * chains the next loader. runInBackground emits the response data as a string, or null on failure.
 * onResult parses it as a JSON array and, after all entries are added, starts
 * SelectLanguageLoader.
 */
package app.pay.flow;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.pay.SelectlanguageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageListLoader extends BackgroundTask {
    public final SelectlanguageActivity activity;

    public LanguageListLoader(SelectlanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAuthInfo();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;
        try {
            JSONArray data = new JSONArray(res);

            Log.e("", data.toString());
            JSONObject jsonObject;
            for (int i = 0; i < data.length(); i++) {
                jsonObject = data.getJSONObject(i);
                // For each element, "name" goes to allLanguages and "id" to filteredLanguages at
                // the same index, which is how the click listeners pair them.
                activity.allLanguages.add(jsonObject.getString("name"));
                activity.filteredLanguages.add(jsonObject.getString("id"));
            }
            // The follow-up loader runs only after every entry is added; if parsing throws, the
            // empty catch means it is never started.
            new SelectLanguageLoader(activity).start2();
        } catch (JSONException e) {
        }
    }
}
