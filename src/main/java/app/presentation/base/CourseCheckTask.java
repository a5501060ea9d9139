/*
 * Background task that asks RemoteApi for a teacher's last courses and then routes the user
 * through the given BaseTalkActivity. The fetched HttpResult goes from runInBackground to
 * onResult. Teachers with courses get the choice dialog, and teachers without go straight to their
 * user page.
 */
package app.presentation.base;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseCheckTask extends BackgroundTask {
    public final BaseTalkActivity activity;
    public final String teacherId;
    public final String title;

    public CourseCheckTask(BaseTalkActivity activity, String teacherId, String title) {
        this.activity = activity;
        this.teacherId = teacherId;
        this.title = title;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getUserLastCourses(teacherId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        // A failed result does nothing. On success, data is parsed as JSON: totalSize 3 shows
        // showCourseDialog(teacherId, title), totalSize 0 calls openUserOrCourse(teacherId, true,
        // title), and a missing key only prints the JSONException.
        if (result.success) {
            try {
                JSONObject json = new JSONObject(result.data.toString());
                if (json.getInt("totalSize") > 0) {
                    activity.showCourseDialog(teacherId, title);
                } else {
                    activity.openUserOrCourse(teacherId, true, title);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
