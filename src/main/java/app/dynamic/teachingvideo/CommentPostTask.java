/*
 * Posts the text typed in the comment dialog as an answer to the activity's commentId, using a
 * background task. runInBackground emits the API's HttpResult to the subscriber. onLoaded then
 * re-enables posting, clears the input, hides the keyboard and, on success, reloads from page 1.
 */
package app.dynamic.teachingvideo;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import rx.Subscriber;

public class CommentPostTask extends BackgroundTask {
    public final TeachViewDialogCommndActivity activity;
    public final String content;

    public CommentPostTask(TeachViewDialogCommndActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createTeachingVideoAnswer(activity.commentId, content));
    }

    @Override
    public void onLoaded(Object result) {
        HttpResult result_result = (HttpResult) result;
        // The input is reset whether or not the post succeeded.
        activity.enabled = true;
        activity.commentInput.setText("");
        AppUtils2.hideKeyboard(activity.commentInput);
        if (result_result.success) {
            // Runs on success only: it clears the static flag on TeacherVideoDetailActivity and
            // resets page, so loadVideoDetail fetches from the first page.
            TeacherVideoDetailActivity.refreshOnResume = false;
            activity.page = 1;
            TeachViewDialogCommndActivity.loadVideoDetail(activity);
        }
    }
}
