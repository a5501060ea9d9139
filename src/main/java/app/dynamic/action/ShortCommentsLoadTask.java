/*
 * Fetches the second-level comments for one comment and rebuilds the screen's list from them. The
 * background step reads the comment id from a static field on the screen, posts it, and emits the
 * data string or null. onResult parses the array into six-field HashMap rows and notifies the
 * adapter.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ShortCommentsLoadTask extends BackgroundTask {
    public final ShortCommentsActivity activity;

    public ShortCommentsLoadTask(ShortCommentsActivity shortCommentsActivity) {
        this.activity = shortCommentsActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The id is read from the static field when the task runs, so it must be set before
        // execute.
        String commentId = ShortCommentsActivity.id;
        HttpResult httpResult;
        // Locking on the shared api instance means this request waits for, and blocks, any other
        // code that locks on the same object.
        synchronized (api) {
            HttpApi articleApi = ApiManager.getInstance().create(ArticleApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", commentId);
            httpResult = articleApi.post("/article/comment/second/card.json", map);
        }
        // A failed request emits null, and onResult then notifies the adapter with the list left
        // unchanged.
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        try {
            JSONObject item;


            // The list is cleared only after the array parses, so unparseable data keeps the old
            // rows. A bad item midway leaves the list partly refilled, and the adapter is still
            // notified.
            JSONArray array = new JSONArray(data);
            activity.comments.clear();
            // Each row is copied as six string fields. A missing key throws, and the loop stops at
            // that item.
            for (int i = 0; i < array.length(); i++) {
                item = array.getJSONObject(i);
                HashMap hashMap = new HashMap();
                hashMap.put("id", item.getString("id"));
                hashMap.put("createTime", item.getString("createTime"));
                hashMap.put("memberId", item.getString("memberId"));
                hashMap.put("comment", item.getString("comment"));
                hashMap.put("avatar", item.getString("avatar"));
                hashMap.put("nickname", item.getString("nickname"));
                activity.comments.add(hashMap);
            }
        } catch (JSONException e) {
        }
        // The adapter is notified on every path, including parse failures, so the list view always
        // redraws from the current rows.
        activity.adapter.notifyDataSetChanged();
    }
}
