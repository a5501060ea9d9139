/*
 * Searches member tags matching tagText and shows the hits as a suggestion list on
 * SelectLableActivity. runInBackground posts tagText to /member/tag/all/search.json and emits the
 * HttpResult. onResult reads each entry's "topicText" into an ArrayAdapter, makes the list visible
 * and attaches a LabelItemClickListener that receives the raw JSON array. A failed search shows
 * the server's data as a toast and leaves the list as it was.
 */
package app.my.work.listeners;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.SelectLableActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class TagSearchTask extends BackgroundTask {
    public final SelectLableActivity activity;
    public final String tagText;

    public TagSearchTask(SelectLableActivity activity, String tagText) {
        this.activity = activity;
        this.tagText = tagText;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // The RemoteApi instance serves only as a lock. The request itself goes through
        // ArticleApi, but it is serialized with any other code synchronized on the same RemoteApi
        // instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getApi(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("tagText", tagText);
            result = api.request("/member/tag/all/search.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONArray items = new JSONArray(httpResult.data.toString());
                ArrayList<String> suggestions = new ArrayList(); suggestions.clear();
                for (int i = 0; i < items.length(); i++) {
                    // Suggestions are added in array order, so list position i corresponds to
                    // entry i of items, the array handed to LabelItemClickListener.
                    suggestions.add(items.getJSONObject(i).getString("topicText"));
                }
                ArrayAdapter adapter = new ArrayAdapter<>(activity.getApplicationContext(),
                        R.layout.registerd_item_layout, suggestions);
                activity.listView.setVisibility(View.VISIBLE);
                activity.listView.setAdapter(adapter);
                activity.listView.setOnItemClickListener(new LabelItemClickListener(this, items));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
