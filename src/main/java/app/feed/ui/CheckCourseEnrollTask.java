/*
 * Asks the server whether a member is enrolled in a course, then passes the answer to a
 * ContentCheckRequest. runInBackground posts a memberId/courseId map to the course-existence
 * endpoint and emits the HttpResult. onResult then reads that result. When the data reads "true",
 * it builds an Intent for TeacherKCdetileActivity carrying the course id and member id and passes
 * it with true. Otherwise it passes false and no Intent.
 */
package app.feed.ui;

import android.content.Intent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.UserApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

import java.util.HashMap;

import rx.Subscriber;

public class CheckCourseEnrollTask extends BackgroundTask<HttpResult> {
    public final NoticeAdapter host;
    public final String memberId;
    public final String courseId;

    public CheckCourseEnrollTask(NoticeAdapter adapter, String memberId, String courseId) {
        this.host = adapter;
        this.memberId = memberId;
        this.courseId = courseId;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // Locking on the RemoteApi instance from InstanceRegistry stops this post from running at
        // the same time as other code that synchronizes on that same instance.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(UserApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("memberId", memberId);
            params.put("courseId", courseId);
            result = api.post("/course/userCoursesExist.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(HttpResult result) {

        // A result whose success is false ends here: no ContentCheckRequest is made.
        if (result.success) {
            String status = result.data.toString();
            // The data is compared through its string form, so both a Boolean true and the string
            // "true" match; any other value, such as "TRUE" or "false", takes the else branch.
            if (status.equals("true")) {
                //enrolled
                Intent intent = new Intent(host.context, TeacherKCdetileActivity.class);
                intent.putExtra("id", courseId);
                intent.putExtra("courseCreatorMemmberId", memberId);
                ContentCheckRequest request = new ContentCheckRequest(host, memberId, true, intent);
                request.execute();
            } else {
                ContentCheckRequest request = new ContentCheckRequest(host, memberId, false, null);
                request.execute();
            }
        }
    }
}
