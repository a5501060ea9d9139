/*
 * Fetches the courses the current member teaches and fills MyJiaoKCActivity's course list with
 * them. runInBackground posts to /course/my/coursesITeach.json and emits the response data as a
 * string, or null on failure. onResult parses its datas array into activity.courseList, attaches
 * the adapter again and switches between the list and a placeholder view.
 */
package app.course;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyJiaoKCActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.fennodex.core.AppLog;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class CourseListTask extends BackgroundTask {

    public final MyJiaoKCActivity activity;

    public CourseListTask(MyJiaoKCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(TencentGroupApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // Page 1 with a page size of 1000000 asks for up to that many courses in a single request,
        // so no further pages are loaded.
        params.put("pageNo", 1);
        params.put("pageSize", 1000000);
        HttpResult result = httpApi.post("/course/my/coursesITeach.json", params);
        // A failed call emits null. onResult skips null and empty strings, so the current list and
        // view visibility stay as they were.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String str = (String)object;
        if(StringUtils.isNotEmpty(str)){
            AppLog.logError("_____ifStringNULL______",str);
            try {
                // The response must be an object with a datas array. A missing key or bad JSON
                // throws JSONException before the clear below, so the old list survives.
                JSONArray mAry = new JSONObject(str).getJSONArray("datas");
                // The list is cleared before it is refilled, so each load replaces the rows
                // instead of adding to them.
                activity.courseList.clear();
                for(int j = 0; j < mAry.length(); j++){
                    activity.courseList.add(mAry.getJSONObject(j));
                }
                // The adapter is set again after the refill so the RecyclerView binds the new
                // contents.
                activity.recyclerView.setAdapter(activity.adapter);
                // An empty list hides the list and shows the placeholder; a non-empty result shows
                // the list and hides the placeholder.
                if(activity.courseList.size() == 0){
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.findViewById(R.id.asdfsafsafsdfd).setVisibility(View.VISIBLE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.asdfsafsafsdfd).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
