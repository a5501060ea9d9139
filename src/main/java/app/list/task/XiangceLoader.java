/*
 * Loads one page of photos for activity.albumId into UserXiangceActivity.photoList and the static
 * HistoryCache.mapList. runInBackground passes page and pageSize as ints, sets activity.loading to
 * true, then emits the response data as a string or null. onResult parses the JSON, copies pageNo
 * into activity.page and, on page 1, clears both lists. It appends each photo's seven fields as a
 * map to both lists, so they hold the same entries in the same order. It then re-attaches the
 * adapter, stops the refresh indicator, shows promptText only when photoList is empty, and
 * notifies the adapter. A JSONException ends onResult with nothing more done, so the refresh
 * indicator stays on.
 */
package app.list.task;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.list.UserXiangceActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.cache.HistoryCache;
import app.media.files.BackgroundTask;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class XiangceLoader extends BackgroundTask {

    public final UserXiangceActivity activity;

    public XiangceLoader(UserXiangceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult2 = api.getPersonalPhotos(activity.albumId, activity.page, activity.pageSize);

        Object model;

        if (httpResult2.success) {
            model = httpResult2.data.toString();
        } else {
            model = null;
        }

        // loading is set from the background method just before the result is emitted; this file
        // never sets it back to false.
        activity.loading = true;

        subscriber.onNext(model);

    }

    @Override
    public void onResult(Object data) {

        String jsonStr = (String) data;

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            activity.page = jsonObject.getInt("pageNo");
            if (activity.page == 1) {
                activity.photoList.clear();
                // HistoryCache.mapList is shared static state. Clearing it together with photoList
                // keeps the two lists parallel across refreshes.
                HistoryCache.mapList.clear();
            }
            Log.e("__JSONObject__________", jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // An empty page adds no entries; the adapter, the refresh indicator and the prompt
            // text are still updated.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                HashMap<String, Object> mapData = new HashMap<>();
                // All seven keys are read with getString and must exist. A missing one throws and
                // skips the remaining photos and the UI updates after the loop.
                mapData.put("summary", jsonObject2.getString("summary"));
                mapData.put("id", jsonObject2.getString("id"));
                mapData.put("createTime", jsonObject2.getString("createTime"));
                mapData.put("memberId", jsonObject2.getString("memberId"));
                mapData.put("uri", jsonObject2.getString("uri"));
                mapData.put("likeCount", jsonObject2.getString("likeCount"));
                mapData.put("browses", jsonObject2.getString("browses"));
                activity.photoList.add(mapData);
                HistoryCache.mapList.add(mapData);
            }
            activity.photoRecyclerView.setAdapter(activity.photoAdapter);
            activity.refreshLayout.setRefreshing(false);

            if (activity.photoList.size() == 0) {
                activity.promptText.setVisibility(View.VISIBLE);
            } else {
                activity.promptText.setVisibility(View.GONE);
            }
            activity.photoAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
        }
    }
}
