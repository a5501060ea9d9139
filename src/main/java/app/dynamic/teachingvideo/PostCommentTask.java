/*
 * Posts a comment on the current teaching video, then re-enables the send button, hides the
 * keyboard and reloads both the video detail and its comment list. runInBackground calls the
 * create endpoint directly through the QaApi HTTP client, sending the video id and the comment
 * text. onResult runs for success and failure alike and does not read the response.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class PostCommentTask extends BackgroundTask {
    public final TeachViewCommesActivity activity;
    public final String comment;

    public PostCommentTask(TeachViewCommesActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(QaApi.class);
        HttpResult r = api.post("/teaching_video/answer/comment/create.json", AppHelper.createTwoEntryMap("id", activity.videoId, "comment", comment));
        if (r.success) subscriber.onNext(r.data.toString());
        else subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        // Turns the send button back on once the request completes, whether or not it succeeded.
        activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        TeacherVideoDetailActivity.refreshOnResume = false;
        AppUtils2.hideKeyboard(activity.commentInput);
        // Both the detail and the comment list are reloaded, keyed by the same videoId.
        activity.loadDetail(activity.videoId);
        activity.loadComments(activity.videoId);
    }
}
