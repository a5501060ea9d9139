/*
 * Loads the country code list for the selection screen. runInBackground emits the response data as
 * a string, or null when the request fails. onResult stops the list's loading state and parses the
 * string as a JSON array into allCountries. It then builds the display list, sorts it with the
 * activity's comparator and shows it.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.SelectQuhaoActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class SelectQuhaoLoadSubscriber extends BackgroundTask {
    public final SelectQuhaoActivity activity;

    public SelectQuhaoLoadSubscriber(SelectQuhaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getCountryCodes();
        String data = null;
        if (result.success) {
            data = result.data.toString();
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object obj) {
        String result = (String) obj;
        try {
            activity.listView.finishLoading();
            // Malformed JSON throws JSONException here, which the catch swallows, so allCountries
            // and countries keep their previous contents after loading stops.
            JSONArray array = new JSONArray(result);
            // Clearing before refilling keeps repeated loads from duplicating entries.
            activity.allCountries.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                AppLog.logError("__obob___", jsonObject.toString());
                activity.allCountries.add(jsonObject);
            }
            activity.countries = SelectQuhaoActivity.buildCountryList(activity, activity.allCountries);
            Collections.sort(activity.countries, activity.util);
            activity.showCountries(activity.countries);
            return;
        } catch (JSONException jSONException) {
            return;
        }
    }
}
