/*
 * Fetches the lesson history in the background and replaces the activity's list with the returned
 * JSON array. The list is cleared and refilled on every successful result, and the adapter is
 * attached only while the activity is on page 1. Empty data leaves the current list untouched; a
 * failed request shows the data as a toast.
 */
package app.lesson.actions;

import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 加载课程列表
 */
public class LessonListRefreshTask extends BackgroundTask {
    public final MyilessonsActivity activity;
    public final String pageNo;
    public final String pageSize;

    public LessonListRefreshTask(MyilessonsActivity activity, String pageNo, String pageSize) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // Locks the shared RemoteApi instance so the history call does not overlap other tasks
        // that lock the same instance.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            result = ApiManager.get().create(DynamicApi.class).getHistory();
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
                    // Cleared first, so the list becomes exactly the returned items; for example,
                    // 5 history entries replace any earlier entries.
                    activity.lessons.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        activity.lessons.add(jsonObject);
                    }
                    // Uses the activity's page counter rather than this task's pageNo string.
                    if (activity.pageNo == 1) {
                        activity.recyclerView.setAdapter(activity.adapter);
                    }
                    // Needed each time so the view redraws the replaced contents.
                    activity.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
