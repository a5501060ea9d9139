/*
 * Searches the server for tags that match typed text and hands the matches to the add-label
 * screen. runInBackground posts tagText together with the activity's current topicType to the tag
 * search endpoint and emits the raw HttpResult. onResult shows suggestions when the request
 * succeeds, or a toast with the server's message when it fails.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.AddLableActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AddLabelTagSearchTask extends BackgroundTask {

    public final AddLableActivity activity;
    public final String tagText;
    public AddLabelTagSearchTask(AddLableActivity activity, String tagText) {
        this.activity = activity;
        this.tagText = tagText;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The registry instance is fetched here only to serve as a lock, so requests made in
        // blocks synchronized on this same object run one at a time.
        RemoteApi remoteApi = InstanceRegistry.get(RemoteApi.class);
        String tagType = activity.topicType;
        HttpResult data;
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getApi(ArticleApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("tagText", tagText);
            map.put("tagType", tagType);
            data = api.request("/member/tag/search.json", map);
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        HttpResult hr = (HttpResult) data;
        // On success, hr.data must print as a JSON array; if parsing fails, the error is only
        // printed as a stack trace and no suggestions appear.
        if(hr.success) {
            try { JSONArray jsonArray = new JSONArray(hr.data.toString());
                activity.showSuggestions(jsonArray, tagText);
            } catch (JSONException e) { e.printStackTrace(); }
        } else {
            AppUtils2.showLongToastText(hr.data.toString());
        }
    }
}
