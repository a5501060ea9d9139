/*
 * Fetches the running contests and rebuilds the running-contests list. The request goes through
 * ApiManager while holding the lock of the shared RemoteApi instance. onResult clears the
 * activity's items and adds a first row holding only the localized all-contests label. It then
 * appends each returned contest and sets a new adapter.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.lSRunningActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

@SuppressWarnings("unchecked")
public class RunningContestsLoadTask extends BackgroundTask {
    public final lSRunningActivity activity;

    public RunningContestsLoadTask(lSRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // Other code that locks the same RemoteApi instance cannot run at the same time as this
        // request.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getApi(AppointmentApi.class);
            result = api.request("/langShow/contest/running/list.json", new HashMap<>());
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;

        if (!result.success) {
            return;
        }

        try {
            // Items are cleared before parsing. If data is not a JSON array, the list is left
            // empty and no new adapter is set.
            activity.items.clear();
            JSONArray jsonArray = new JSONArray(result.data.toString());
            // The extra first row has only languageName, so for example 3 contests produce 4 rows.
            JSONObject json = new JSONObject();
            json.put("languageName", activity.getString(R.string.Allcontestsstillrunning));
            activity.items.add(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                activity.items.add(jsonArray.getJSONObject(i));
            }
            activity.listView.setAdapter(activity.new RunningContestAdapter());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
