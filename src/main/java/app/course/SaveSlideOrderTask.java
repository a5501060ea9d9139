/*
 * Sends a new slide order for the activity's course to "/course/courseDraftSlidesSort.json"
 * through the AccountApi service, with courseId and the slides string as the two parameters.
 * Afterwards it shows either a success string or the server's message in a dialog.
 * SubmitCoursesClickListener builds the slides value from comma-separated slide ids.
 */
package app.course;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class SaveSlideOrderTask extends BackgroundTask{
    public final KCcailiaoListActivity activity;
    public final String slides;

    public SaveSlideOrderTask(KCcailiaoListActivity activity, String slides) {
        this.activity = activity;
        this.slides = slides;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // courseId is read from the activity when the request runs, not when the task is
        // constructed.
        String courseId = activity.courseId;
        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
        subscriber.onNext(api.request("/course/courseDraftSlidesSort.json", AppHelper.createTwoEntryMap("courseId", courseId, "courseSlides", slides)));
    }

    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        if (httpResult.success) {
            this.activity.showKnowDialog(this.activity.getString(R.string.Modifythesuccess));
        } else {
            this.activity.showKnowDialog(httpResult.data.toString());
        }
    }
}
