/*
 * Fetches one page of a dynamic's likers and emits the response data string, or null when
 * unsuccessful, from the background step. onResult parses it into avatar, nickname, createTime and
 * memberId maps appended to PraiseCountActivity's praiseList. The server's pageNo is written back
 * into the activity, and page 1 replaces the list instead of extending it.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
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
 * Loads one page of a dynamic's likers from /dynamic/liker/page.json,
 * adds them to the activity's list and refreshes the adapter.
 */
public class LikerPageLoadTask extends BackgroundTask {
    public final PraiseCountActivity activity;

    public LikerPageLoadTask(PraiseCountActivity activity) { this.activity = activity; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(DynamicApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // itemId is sent under the key name dynamicId, alongside pageNo and pageSize taken from
        // the activity.
        AppHelper.putPageParams(activity.pageIndex, params, "pageNo", activity.pageSize, "pageSize",
                "dynamicId", activity.itemId);
        HttpResult response = api.post("/dynamic/liker/page.json", params);
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray1 = jsonObject.getJSONArray("datas");
            // pageIndex follows the page the server reports. For example, a response with pageNo 1
            // empties the list first, while pageNo 3 appends to the entries pages 1 and 2 left.
            activity.pageIndex = jsonObject.getInt("pageNo");
            if (activity.pageIndex == 1) {
                activity.praiseList.clear();
            }
            // If an entry lacks one of the four keys, getString throws and the remaining entries
            // are skipped, but earlier entries stay in the list.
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
        // This also runs after a JSON parse error.
        activity.adapter.notifyDataSetChanged();
    }
}
