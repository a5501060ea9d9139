/*
 * Second step of the course count chain: loads the in-review list as one large page, stores its
 * length in MyCreateKCActivity.inReviewCount and then starts CourseListCountSubscriber.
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

public class CourseCountSubscriber extends BackgroundTask {
    public final MyCreateKCActivity activity;

    public CourseCountSubscriber(MyCreateKCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Page 1 with size 1000000 asks for every entry at once, so the array length serves as the
        // total count.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMyReviewList(1, 1000000);
        // A failed request emits null, which onResult treats like an empty reply, so the chain
        // stops there.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);
            try {
                JSONArray array = new JSONObject(response).getJSONArray("datas");
                activity.inReviewCount = array.length();
                new CourseListCountSubscriber(activity).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
