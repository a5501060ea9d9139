/*
 * Loads one page of dynamic posts for DynamicActivity. The background step posts the activity's
 * current page and pageSize to /dynamic/page.json and emits the data JSON as text, or null when
 * the call fails. The result callback takes the page number from the reply and rebuilds the
 * activity's dynamics list from the datas array. It always ends the recycler view's load-more
 * state, whether or not parsing succeeded.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.databinding.RefreshRecyclerBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class DynamicPageLoadTask extends BackgroundTask<String> {
    public final DynamicActivity activity;

    public DynamicPageLoadTask(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // Both values are sent as strings built from the ints, for example page 2 becomes "2".
        String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, "");
        HttpApi api = ApiManager.getInstance().getService(DynamicApi.class);
        HttpResult<JSONObject> res = api.post("/dynamic/page.json", AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize));
        // Only a successful result passes its data on; a failure emits null.
        subscriber.onNext(res.success ? res.data.toString() : null);
    }

    @Override
    public void onResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The server's pageNo replaces the local page, so the reply decides whether this is a
            // first-page reload.
            activity.page = jsonObject.getInt("pageNo");
            // Page 1 clears the old list, and the next notice tells the adapter the list is now
            // empty before it is refilled.
            if (activity.page == 1) {
                activity.dynamics.clear();
            }
            activity.adapter.notifyDataSetChanged();
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // Each post becomes a map of string values, except liked and browsed, which stay
            // booleans. A missing key throws part-way through the loop, so posts added before it
            // stay in the list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject feg = jsonArray.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", feg.getString("id"));
                map.put("memberId", feg.getString("memberId"));
                map.put("text", feg.getString("text"));
                map.put("nickname", feg.getString("nickname"));
                map.put("avatar", feg.getString("avatar"));
                map.put("createTime", "" + feg.getString("createTime"));
                map.put("audioSecond", "" + feg.getString("audioSecond"));
                map.put("images", "" + feg.getString("images"));
                map.put("audio", "" + feg.getString("audio"));
                map.put("likeCount", "" + feg.getString("likeCount"));
                map.put("commentCount", "" + feg.getString("commentCount"));
                map.put("browseCount", "" + feg.getString("browseCount"));
                map.put("liked", feg.getBoolean("liked"));
                map.put("browsed", feg.getBoolean("browsed"));
                activity.dynamics.add(map);
            }
            // For example, a page-1 reply with 10 posts leaves exactly those 10 maps, and the
            // adapter is attached again.
            if (activity.page == 1) {
                activity.getBinding().recyclerView.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            activity.getBinding().recyclerView.finishLoadMore(true);
        } catch (JSONException e) {
            // A parse failure still ends load-more, so the list is not left waiting.
            activity.getBinding().recyclerView.finishLoadMore(true);
        }
    }
}
