/*
 * Fetches the languages a teacher can pick, appends each JSON object to the activity's langList,
 * then tells speakAdapter to redraw. SpeakLangLoadSubscriber starts it after loading the
 * already-chosen names, so selectedNames is filled before this list appears.
 */
package app.account.action;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SelectSpeckActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class SpeakLangListSubscriber extends BackgroundTask {
    public final SelectSpeckActivity activity;

    public SpeakLangListSubscriber(SelectSpeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getAuthInfo();
        subscriber.onNext(r.success ? r.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        try {
            JSONArray arr = new JSONArray(json);
            // Logs the whole array with an empty tag.
            Log.e("", arr.toString());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jo = arr.getJSONObject(i);
                // Entries are appended without clearing first, so each run adds them again to
                // whatever langList already holds.
                activity.langList.add(jo);
            }
            activity.speakAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // ignore
        }
    }
}
