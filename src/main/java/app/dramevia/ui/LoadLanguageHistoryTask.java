/*
 * Loads the contest history periods for activity.languageId and refreshes the period list. The
 * background step posts languageId to the history endpoint. The result step parses the data as a
 * JSON array, replaces the contents of activity.periods with its objects, and sets a fresh adapter
 * on activity.listView. Failure shows the server message as a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSselectPeriodActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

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
 * Background task to load language periods/history.
 */
public class LoadLanguageHistoryTask extends BackgroundTask {

    private final LSselectPeriodActivity activity;

    public LoadLanguageHistoryTask(LSselectPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String languageId = activity.languageId;
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("languageId", languageId);
        subscriber.onNext(api.request("/langShow/contest/lang/history.json", map));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            try {
                JSONArray array = new JSONArray(result2.data.toString());
                // The list is cleared only after the array has parsed. If an element is not an
                // object, the list is left partly filled and no new adapter is set.
                activity.periods.clear();
                for (int i = 0; i < array.length(); i++) {
                    // Periods are kept in server order; a new LSselectPeriodAdapter is built on every
                    // successful load.
                    activity.periods.add(array.getJSONObject(i));
                }
                activity.listView.setAdapter(activity.new LSselectPeriodAdapter());
            } catch (JSONException e) {

                e.printStackTrace();
            }

        } else {
            AppUtils2.showLongToastText(result2.data.toString());
        }
    }
}
