/*
 * Loads a page of entries from the my-videos endpoint and shows them in activity.languageListView.
 * The page number and size given to the constructor are sent as decimal strings. The request runs
 * while holding the monitor of the shared RemoteApi instance. On success activity.languageItems is
 * replaced with the page's datas objects and the activity's existing languageAdapter is set again.
 * Failure is silent.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.MyDrameViaActivity;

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
import app.api.service.AppointmentApi;
import rx.Subscriber;

/**
 * Background task to load user's video entries.
 */
public class LoadMyVideosTask extends BackgroundTask {

    private final MyDrameViaActivity activity;
    private final int pageNo;
    private final int pageSize;

    public LoadMyVideosTask(MyDrameViaActivity activity, int pageNo, int pageSize) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // Appending "" after the int yields its decimal text; for example, pageNo 2 gives "2".
        String pageNoText = new StringBuilder().append(this.pageNo).append("").toString();
        String pageSizeText = new StringBuilder().append(this.pageSize).append("").toString();
        HttpResult httpResult;
        // the request is made while holding the shared RemoteApi instance
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getApi(AppointmentApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNoText);
            map.put("pageSize", pageSizeText);
            httpResult = api.request("/langShow/my/videos.json", map);
        }
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            try {
                // The list is cleared before the data is parsed, so a malformed response empties
                // it without setting the adapter. Each load replaces the items rather than
                // appending, so a pageNo above 1 shows only that page.
                activity.languageItems.clear();
                JSONObject jsondata = new JSONObject(result2.data.toString());
                JSONArray array = jsondata.getJSONArray("datas");
                for (int i2 = 0; i2 < array.length(); i2++) {
                    activity.languageItems.add(array.getJSONObject(i2));
                }
                activity.languageListView.setAdapter(activity.languageAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
