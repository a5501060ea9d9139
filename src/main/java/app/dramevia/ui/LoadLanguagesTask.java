/*
 * Loads the list of contest languages and fills activity.languages for the selection screen. The
 * result step rebuilds the list with a first entry named by R.string.nolimit and holding an empty
 * id. The server's language objects follow in order, and a new LSselectLanAdapter is then set on
 * activity.listView. Failure shows the server message as a toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSselectLanActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task to load list of languages for language show contest.
 */
public class LoadLanguagesTask extends BackgroundTask {

    private final LSselectLanActivity activity;

    public LoadLanguagesTask(LSselectLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        subscriber.onNext(api.request("/langShow/contest/lang.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            try {
                JSONArray array = new JSONArray(result2.data.toString());
                // Clearing happens only after the array parses, so malformed data leaves the old
                // list intact. A failure after this point leaves a partial list and no new
                // adapter.
                activity.languages.clear();
                // The leading entry has an empty id string rather than a server id. With 5 server
                // languages the list holds 6 items, so each list position is one more than the
                // matching array index.
                JSONObject jsObject = new JSONObject();
                jsObject.put("name", activity.getString(R.string.nolimit));
                jsObject.put("id", "");
                activity.languages.add(jsObject);
                for (int i2 = 0; i2 < array.length(); i2++) {
                    activity.languages.add(array.getJSONObject(i2));
                }
                activity.listView.setAdapter(activity.new LSselectLanAdapter());
            } catch (JSONException e) {

                e.printStackTrace();
            }

        } else {
            AppUtils2.showLongToastText(result2.data.toString());
        }
    }
}
