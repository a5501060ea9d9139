/*
 * Loads the published course list, stores how many entries it has in
 * MyCreateKCActivity.publishedCount and then builds the tabs.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

/**
 * Last step of the count chain. setupTabs runs only after ongoingCount and inReviewCount were set by
 * the earlier steps.
 */
public class CourseListCountSubscriber extends BackgroundTask {
    public final MyCreateKCActivity activity;

    public CourseListCountSubscriber(MyCreateKCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Requesting page 1 with size 1000000 returns the whole list in one reply, so
        // datas.length() is the count.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMyPublishedCourses(1, 1000000);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        // A null or empty response, or a reply without a datas array, leaves publishedCount
        // unchanged, and setupTabs is never called.
        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);
            try {
                JSONArray array = new JSONObject(response).getJSONArray("datas");
                // publishedCount must be set before setupTabs reads it.
                activity.publishedCount = array.length();
                activity.setupTabs();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
