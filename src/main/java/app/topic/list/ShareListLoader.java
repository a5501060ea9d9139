/*
 * Fetches the sharers of the dynamic whose id ThumbListActivity holds and puts them into
 * ShareListFragment. The background step reads the fragment's pageNo and pageSize, sends them with
 * the dynamic id, and passes the HttpResult on. The result step takes the page number from the
 * response and clears items on page 1. It then appends one reshaped object per entry and shows
 * either the list or a tip saying there are no shares.
 */
package app.topic.list;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.fennodex.core.AppLog;
import rx.Subscriber;

/**
 * Loads the members who shared the dynamic by posting straight to DynamicApi. Each entry is
 * reshaped the way the likes list reshapes its entries.
 */
public class ShareListLoader extends BackgroundTask {

    /**
     * Source of the paging values and target of all results; onResult writes its pageNo, items and
     * views.
     */
    public final ShareListFragment fragment;

    public ShareListLoader(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), fragment.pageNo, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), fragment.pageSize, "");
        // This is a static value on ThumbListActivity, so it must be set before this task runs.
        String dynamicId = ThumbListActivity.dynamicId;
        HttpResult httpResult;

        // The request runs while holding the RemoteApi instance's monitor, so other code that
        // synchronizes on that instance waits. The call itself goes through DynamicApi.
        synchronized (remoteApi) {
            DynamicApi dynamicApi = ApiManager.getInstance().getApi(DynamicApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("dynamicId", dynamicId);
            httpResult = dynamicApi.postResult("/wapp/share/count/sharerCard.json", params);
        }
        subscriber.onNext(httpResult);

    }

    @Override
    public void onResult(Object resultRaw) {
        HttpResult httpResult = (HttpResult) resultRaw;

        // A failed request leaves items and the views unchanged.
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                AppLog.logError("___jsonObject____dz________", jsonObject.toString());
                // The server's page number decides whether to clear. After a refresh sets 1 and
                // the response says 1, items is emptied and refilled; a response of 2 would append
                // instead.
                fragment.pageNo = jsonObject.getInt("pageNo");
                if (fragment.pageNo == 1) {
                    fragment.items.clear();
                }

                JSONArray array = jsonObject.getJSONArray("datas");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    JSONObject jsonObject2 = new JSONObject();
                    // getString throws when id is missing, which ends the loop and skips the view
                    // updates.
                    jsonObject2.put("memberId", jsonObject1.getString("id"));
                    // A missing avatar or nickname is stored as an empty string, so the loop
                    // continues and the view updates below still run.
                    jsonObject2.put("avatar", jsonObject1.optString("avatar"));
                    jsonObject2.put("nickname", jsonObject1.optString("nickname"));
                    // Here id holds the dynamic id, while memberId holds the member's id.
                    jsonObject2.put("id", ThumbListActivity.dynamicId);
                    fragment.items.add(jsonObject2);
                }

                // The check covers all items, so appending an empty page to a filled list still
                // shows the list.
                if (fragment.items.size() == 0) {
                    fragment.tipsText.setText(R.string.Noshareyet);
                    fragment.tipsText.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                } else {
                    fragment.tipsText.setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                }

                // The adapter is set again before it is notified, and then load-more is turned
                // back on.
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setLoadMoreEnabled(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
