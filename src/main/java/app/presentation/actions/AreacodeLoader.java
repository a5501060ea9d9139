/*
 * Fetches the country code list from RemoteApi and shows it on AreacodeActivity. runInBackground
 * emits the response data as a string, or null when the call did not succeed. onResult parses that
 * string as a JSON array and refills the static AreacodeActivity.countryJsons from it. It then
 * builds, sorts and wraps the activity's country list in a new adapter and installs that adapter
 * on the activity's recycler view. SideBarLetterListener later reads the same adapter through
 * activity.countryAdapter.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.AreaCodeAdapter;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AreacodeLoader extends BackgroundTask {

    public final AreacodeActivity activity;

    public AreacodeLoader(AreacodeActivity activity) { this.activity = activity; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getCountryCodes();
        // Only the data part of the result is handed on; a failed call becomes null rather than an
        // error.
        subscriber.onNext(r.success ? r.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String responseResult = (String) result;
        try {
            // Runs before any parsing, so it is called even when the body then throws
            // JSONException.
            activity.recyclerView.finishLoading();
            JSONArray j = new JSONArray(responseResult);
            // The list is static and shared, so it is emptied first to stop a second load from
            // appending duplicates; a parse error inside the loop leaves it partly filled and
            // keeps the old adapter.
            AreacodeActivity.countryJsons.clear();
            for (int i = 0; i < j.length(); i++) {
                JSONObject countryJson = j.getJSONObject(i);
                AppLog.logError("__obob___", countryJson.toString());
                AreacodeActivity.countryJsons.add(countryJson);
            }
            activity.countries = activity.buildCountryList(AreacodeActivity.countryJsons);
            // The list is sorted before the adapter is built, so adapter positions follow
            // countryComparator order.
            Collections.sort(activity.countries, activity.countryComparator);
            activity.countryAdapter = new AreaCodeAdapter(activity, activity.countries);
            // Each load makes a fresh adapter, so the handler has to be attached again every time.
            activity.countryAdapter.handler = activity.countryHandler;
            activity.recyclerView.setAdapter(activity.countryAdapter);
        } catch (JSONException e) {
            // ignore malformed responses
        }
    }
}
