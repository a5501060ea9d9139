/*
 * Like button of the comment dialog: it starts LikeToggleTask for the activity's commentId, and
 * that task reloads the detail when it finishes.
 */
package app.dynamic.teachingvideo;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

public class VideoDialogLikeClickListener implements View.OnClickListener {
    public final TeachViewDialogCommndActivity activity;

    public VideoDialogLikeClickListener(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // When activity.loading is true the task is started with like=false (unlike); otherwise it
        // is started with like=true.
        if (activity.loading) {
            TeachViewDialogCommndActivity activity = this.activity;
            String commentId = this.activity.commentId;
            new LikeToggleTask(activity,false,commentId).execute();

        } else {
            TeachViewDialogCommndActivity activity = this.activity;
            String commentId = this.activity.commentId;
            new LikeToggleTask(activity,true,commentId).execute();
        }
    }
}
