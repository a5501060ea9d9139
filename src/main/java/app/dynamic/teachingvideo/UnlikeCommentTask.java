/*
 * Sends an unlike for a teaching-video answer in the background, then reloads its detail through
 * the activity and clears TeacherVideoDetailActivity.refreshOnResume. As in LikeCommentTask, which
 * differs only in the API call, the reply is not read and onResult runs after any completed
 * request.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

//由于点赞，点不赞 都是一样的写法
public class UnlikeCommentTask extends BackgroundTask {
    public final TeachViewCommesActivity activity;
    public final String commentId;

    public UnlikeCommentTask(TeachViewCommesActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class)
                .unlikeTeachingVideoAnswer(commentId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        activity.loadDetail(commentId);
        TeacherVideoDetailActivity.refreshOnResume = false;
    }
}
