/*
 * Fetches the marking comment cards for the revision whose id is held in the static
 * EssaymarkingdetailsActivity.reviseId. runInBackground posts the id to the card endpoint through
 * ArticleApi and emits the response data as a String, or null if the request failed. onResult
 * parses that string as a JSON array, rebuilds the activity's items list with one map per card,
 * and then notifies the adapter.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EssayMarkingLoader extends BackgroundTask {
    public final EssaymarkingdetailsActivity activity;

    public EssayMarkingLoader(EssaymarkingdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Stays null unless the request succeeds.
        String data = null;
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String id = EssaymarkingdetailsActivity.reviseId;
        HttpResult httpResult;
        // requests on the shared api instance are serialized
        synchronized (api) {
            // The request goes through ArticleApi directly. The api instance serves here only as
            // the lock.
            HttpApi httpApi = ApiManager.getInstance().create(ArticleApi.class);
            HashMap<String, Object> map = new HashMap<>();
            // The revision id is the only request parameter.
            map.put("id", id);
            httpResult = httpApi.post("/article/revise/comment/card.json", map);
        }
        if (httpResult.success) {
            data = httpResult.data.toString();
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        try {
            // items is cleared only after the whole payload has parsed as an array, so a payload
            // that is not an array leaves the old rows shown.
            JSONArray jsonArray = new JSONArray(result);
            activity.items.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject endObject = jsonArray.getJSONObject(i);
                // Each row is a map with six keys: id, createTime, memberId, comment, avatar and
                // nickname.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", endObject.getString("id"));
                hashMap.put("createTime", endObject.getString("createTime"));
                hashMap.put("memberId", endObject.getString("memberId"));
                hashMap.put("comment", endObject.getString("comment"));
                hashMap.put("avatar", endObject.getString("avatar"));
                hashMap.put("nickname", endObject.getString("nickname"));
                // A missing key throws out of the loop. Rows added so far stay, and the adapter is
                // still notified.
                activity.items.add(hashMap);
            }
        } catch (JSONException e) {
        }
        // This runs after both the normal path and the JSONException path.
        activity.adapter.notifyDataSetChanged();
    }
}
