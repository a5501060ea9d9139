/*
 * Likes or unlikes the item identified by teachId, depending on the like flag, in a background
 * task, then reloads the dialog's detail. runInBackground emits the API result. onLoaded clears
 * the static refreshOnResume flag on TeacherVideoDetailActivity and calls loadVideoDetail.
 */
package app.dynamic.teachingvideo;

import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import rx.Subscriber;

public class LikeToggleTask extends BackgroundTask {
    public final TeachViewDialogCommndActivity activity;
    public final boolean like;
    public final String teachId;
    
    public LikeToggleTask(TeachViewDialogCommndActivity activity, boolean like, String teachId) {
        this.activity = activity;
        this.like = like;
        this.teachId = teachId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (like) {
            subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).likeTeachingVideo(teachId));
        } else {
            subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeTeachingVideo(teachId));
        }
    }

    @Override
    public void onLoaded(Object result) {
        HttpResult result_result = (HttpResult) result;
        // The flag reset and the reload run for every result; success is not checked here.
        TeacherVideoDetailActivity.refreshOnResume = false;
        TeachViewDialogCommndActivity.loadVideoDetail(activity);
    }
}
