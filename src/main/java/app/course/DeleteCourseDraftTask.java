/*
 * Asks the server to remove one course draft by id. On success it signals MyCreateKClistActivity's
 * handler with message code 99999; on failure it shows a long toast from a string resource.
 */
package app.course;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKClistActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;
import app.fennodex.core.AppUtils2;

// Background task for deleting a course draft
public class DeleteCourseDraftTask extends BackgroundTask {
    public final MyCreateKClistActivity activity;
    /**
     * Holds the id of the draft to delete; it is sent as the courseId parameter.
     */
    public final String keyword;

    public DeleteCourseDraftTask(MyCreateKClistActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().getService(TencentGroupApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", keyword);
        // The whole HttpResult is emitted so onResult can branch on its success flag.
        subscriber.onNext(httpApi.request("/course/courseDraftRemove.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // Only the success flag is read; the reply's data is ignored.
        if (httpResult.success) {
            activity.handler.sendEmptyMessage(99999);
        } else {
            AppUtils2.showLongToastRes(R.string.decdsdslined);
        }
    }
}
