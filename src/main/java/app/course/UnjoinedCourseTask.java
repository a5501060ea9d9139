/*
 * Loads the courses not yet joined for the activity's languageId from
 * "/course/my/courseNonJoinList.json" through the AppointmentApi service. It then fills
 * WeikaitongListActivity's courseList, reattaches the adapter and installs a
 * CourseItemClickListener for row taps. Page 1 with Integer.MAX_VALUE as the page size asks for
 * every item in a single page.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.WeikaitongListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UnjoinedCourseTask extends BackgroundTask {
    public final WeikaitongListActivity activity;

    public UnjoinedCourseTask(WeikaitongListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String languageId = activity.languageId;
        HttpResult httpResult;
        // The request is built and sent while holding the RemoteApi instance's monitor, so it
        // cannot overlap other code that locks the same object; the result is emitted after the
        // lock is released.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageNo", 1);
            params.put("pageSize", Integer.MAX_VALUE);
            params.put("languageId", languageId);
            httpResult = api.request("/course/my/courseNonJoinList.json", params);
        }
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        // A failed result changes nothing, and a payload without "datas" throws before the clear,
        // leaving the old list.
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                JSONArray datas = jsonObject.getJSONArray("datas");
                activity.courseList.clear();
                for (int i = 0; i < datas.length(); i++) {
                    activity.courseList.add(datas.getJSONObject(i));
                }
                activity.listView.setAdapter(activity.adapter);
                // The listener reads courseList through this task, so its row positions match the
                // list just filled.
                activity.listView.setOnItemClickListener(new CourseItemClickListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
