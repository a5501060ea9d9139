/*
 * Deletes a question-and-answer reply on a background call and then closes the comment screen.
 * onResult does not look at the server's reply, so any completed call clears
 * TeacherVideoDetailActivity.refreshOnResume and finishes the activity.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DeleteCommentTask extends BackgroundTask {
    public final TeachViewCommesActivity activity;
    public final String commentId;

    public DeleteCommentTask(TeachViewCommesActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class)
                .deleteQaAnswer(commentId);
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        TeacherVideoDetailActivity.refreshOnResume = false;
        activity.finish();
    }
}
