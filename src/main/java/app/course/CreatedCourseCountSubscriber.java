/*
 * First step of the course count chain for MyCreateKCActivity: fetches the draft list, records its
 * size as ongoingCount and starts CourseCountSubscriber, which in turn starts
 * CourseListCountSubscriber.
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

// Background task to count draft courses and then chain to the review count
public class CreatedCourseCountSubscriber extends BackgroundTask {

    public final MyCreateKCActivity activity;

    public CreatedCourseCountSubscriber(MyCreateKCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Page 1 with size 10000000 asks for all drafts in one reply, so the array length is the
        // draft total.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMyDraftList(1, 10000000);
        String response = result.success ? result.data.toString() : null;
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        // A null or empty response, or a reply without datas, ends the chain here, so the later
        // counts and setupTabs do not run.
        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);
            try {
                JSONArray array = new JSONObject(response).getJSONArray("datas");
                activity.ongoingCount = array.length();
                // Chain to next count
                new CourseCountSubscriber(activity).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
