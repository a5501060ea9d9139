/*
 * Fetches one page of a photo's likers and turns each entry into a map of avatar, nickname,
 * createTime and memberId strings for PraiseCountActivity's praiseList. The request runs in
 * runInBackground. It emits the response data as a string, or null when the response is not
 * successful. onResult parses that string and notifies the adapter.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DefaultApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads one page of a photo's likers from /gallery/liker/page.json,
 * appends them to the activity's list and refreshes the adapter.
 */
public class GalleryLikerPageLoadTask extends BackgroundTask {
    public final PraiseCountActivity activity;

    public GalleryLikerPageLoadTask(PraiseCountActivity activity) { this.activity = activity; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(DefaultApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // Paging values come from the activity. pageIndex and pageSize go in with the key names
        // pageNo and pageSize, and itemId goes in with the key name photoId.
        AppHelper.putPageParams(activity.pageIndex, params, "pageNo", activity.pageSize, "pageSize",
                "photoId", activity.itemId);
        HttpResult response = api.post("/gallery/liker/page.json", params);
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Entries are only appended to praiseList. The list is not cleared here, and pageIndex
            // is not updated from the response.
            JSONArray jsonArray1 = jsonObject.getJSONArray("datas");
            for (int i = 0; i < jsonArray1.length(); i++) {
                HashMap<String, Object> map1 = new HashMap<String, Object>();
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                map1.put("avatar", jsonObject1.getString("avatar"));
                map1.put("nickname", jsonObject1.getString("nickname"));
                map1.put("createTime", jsonObject1.getString("createTime"));
                map1.put("memberId", jsonObject1.getString("memberId"));
                activity.praiseList.add(map1);
            }
        } catch (JSONException e) {
            // malformed responses are ignored
        }
        // This runs even after a JSON error, so the adapter refreshes with whatever entries were
        // added before the error.
        activity.adapter.notifyDataSetChanged();
    }
}
