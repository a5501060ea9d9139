/*
 * Loads one page of upcoming lessons and merges it into the activity's list for a load-more view.
 * Page "1" replaces the list and later pages append to it. After each load the recycler view is
 * told that loading finished. If the whole list is empty, a reserve hint shows instead of the
 * list. Empty response data changes nothing; a failed request shows a toast.
 */
package app.lesson.actions;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 加载即将开始的课程
 */
public class UpcomingLessonsLoadTask extends BackgroundTask {
    public final MyilessonsActivity activity;
    /**
     * Sent as the pageNo request parameter and compared with "1" to decide whether to clear.
     */
    public final String pageNo;
    public final String pageSize;

    public UpcomingLessonsLoadTask(MyilessonsActivity activity, String pageNo, String pageSize) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        synchronized (remoteApi) {
            HttpApi dynamicApi = ApiManager.get().create(DynamicApi.class);
            HashMap<String, Object> params = new HashMap<>();
            // Both paging values go into the request map as strings.
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            result = dynamicApi.request("/appointment/lessoncenter/upcoming.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object objResult) {
        HttpResult result = (HttpResult) objResult;
        if (result.success) {
            if (StringUtils.isNotEmpty(result.data.toString())) {
                try {
                    JSONArray jsonArray = new JSONArray(result.data.toString());
                    // Only the first page resets the list. For example, page "2" returning 10
                    // items after 10 existing ones gives 20.
                    if (pageNo.equals("1")) {
                        activity.lessons.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        activity.lessons.add(jsonObject);
                    }
                    // Uses the activity's own page counter, which is separate from this task's
                    // string pageNo.
                    if (activity.pageNo == 1) {
                        activity.recyclerView.setAdapter(activity.adapter);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // Called on every successful parse, first page or not, once the list is
                    // updated.
                    activity.recyclerView.notifyMoreFinish(true);
                    // Checks the total list, so a later page that returns nothing still leaves
                    // earlier items visible.
                    if (activity.lessons.size() == 0) {
                        activity.showReserveHint();
                    } else {
                        ((TextView) activity.findViewById(R.id.Atthismomentyouh)).setVisibility(View.GONE);
                        ((TextView) activity.findViewById(R.id.olessonstostar)).setVisibility(View.GONE);
                        // Reverses an earlier hint by hiding its two texts and showing the list
                        // again.
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
