/*
 * Asks the server to remove the current member from a course and, on success, notifies
 * MyJiaoKCActivity through its handler. runInBackground passes the raw HttpResult from
 * /course/my/quitCourse.json to onResult unchanged.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyJiaoKCActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class QuitCourseTask extends BackgroundTask {

    public final MyJiaoKCActivity activity;
    public final String courseId;

    public QuitCourseTask(MyJiaoKCActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(TencentGroupApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // courseId is sent exactly as it was given; the constructor does not check it.
        params.put("courseId", courseId);
        subscriber.onNext(httpApi.post("/course/my/quitCourse.json", params));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        // Only a successful result posts message 99999. A failed result does nothing here and
        // shows no message.
        if(result.success){
            activity.handler.sendEmptyMessage(99999);
        }
    }

}
