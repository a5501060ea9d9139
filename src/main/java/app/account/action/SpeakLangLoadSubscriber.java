/*
 * Loads the languages the teacher already speaks and copies their names into the activity's
 * selectedNames. Only then does it start SpeakLangListSubscriber to load the full choice list.
 * This order means the current choices are known before the list is drawn. A failed request (null
 * data), empty text or bad JSON stops the chain, so the choice list is not loaded.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SelectSpeckActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class SpeakLangLoadSubscriber extends BackgroundTask {
    public final SelectSpeckActivity activity;

    public SpeakLangLoadSubscriber(SelectSpeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class)
                .getTeacherSpeakLang();
        subscriber.onNext(r.success ? r.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        if (StringUtils.isNotEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Cleared before refilling, so names from an earlier load do not remain.
                activity.selectedNames.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.selectedNames.add(jsonObject.getString("langName"));
                }
                new SpeakLangListSubscriber(activity).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Logs the raw text, null included, whether or not it was parsed.
        AppHelper.logErrorMessage("________________", json, "______onNextonNext_____");
    }
}
