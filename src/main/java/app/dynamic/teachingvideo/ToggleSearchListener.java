/*
 * Posts the text in the comment input as a new comment, but only while the activity's enabled flag
 * is set.
 */
package app.dynamic.teachingvideo;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

import app.media.files.StringUtils;

/**
 * 点击后提交输入框中的评论。
 */
public class ToggleSearchListener implements View.OnClickListener {
    public final TeachViewDialogCommndActivity activity;

    public ToggleSearchListener(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.enabled) {
            String content = activity.commentInput.getText().toString();
            if (StringUtils.isNotEmpty(content)) {
                // enabled is cleared before the post starts, so further taps do nothing until it
                // is set true again. Empty input sends nothing and leaves enabled unchanged.
                activity.enabled = false;
                new CommentPostTask(activity, content).start2();
            }
        }
    }
}
