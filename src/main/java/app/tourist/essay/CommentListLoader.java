/*
 * Fetches the revision comment cards for the essay whose id is held in the activity's static
 * essayId, and rebuilds the activity's items list from them. runInBackground emits the response
 * data as a string, or null when the request is unsuccessful. onResult parses it as a JSON array,
 * copies six fields of each object into a map and then notifies the adapter.
 */
package app.tourist.essay;

import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssaymarkingdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CommentListLoader extends BackgroundTask
{
    public final TouristEssaymarkingdetailsActivity activity;

    public CommentListLoader(TouristEssaymarkingdetailsActivity act)
    {
        activity = act;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        RemoteApi register = InstanceRegistry.getInstance(RemoteApi.class);
        String essayId = TouristEssaymarkingdetailsActivity.essayId;
        HttpResult hr;
        // The request runs while holding the lock on the RemoteApi instance, so it cannot overlap
        // other code that synchronizes on that same instance.
        synchronized (register)
        {
            HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", essayId);
            hr = api.request("/guest/article/revise/comment/card.json", params);
        }
        subscriber.onNext(
                hr.success ? hr.data.toString() : null);
    }

    @Override
    public void onResult(Object obj)
    {
        String str = (String) obj;

        try
        {
            // Parsing comes before clear, so a malformed body leaves the previous list in place.
            JSONArray jsonArray = new JSONArray(str);
            activity.items.clear();
            // Every field is required. A missing key throws partway through, which leaves only the
            // earlier cards in the list and the adapter not notified.
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", jsonObject.getString("id"));
                hashMap.put("createTime", jsonObject.getString("createTime"));
                hashMap.put("memberId", jsonObject.getString("memberId"));
                hashMap.put("comment", jsonObject.getString("comment"));
                hashMap.put("avatar", jsonObject.getString("avatar"));
                hashMap.put("nickname", jsonObject.getString("nickname"));
                activity.items.add(hashMap);
            }
            // The adapter is notified once, after the whole list has been rebuilt.
            activity.adapter.notifyDataSetChanged();
        }
        catch (JSONException jSONException)
        {
        }
    }
}
