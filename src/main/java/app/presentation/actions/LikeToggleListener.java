package app.presentation.actions;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

/**
 * Picks a notice task from the button's Boolean tag. True runs NoticeImageUnlikeTask and false runs
 * NoticeImageLikeTask, both for the current noticeId.
 */
public class LikeToggleListener implements View.OnClickListener {
    public final TextView likeButton;
    public final NoticeLoader context;

    public LikeToggleListener(NoticeLoader noticeLoader, TextView likeButton) {
        this.context = noticeLoader;
        this.likeButton = likeButton;
    }

    @Override
    public void onClick(View v) {
        if ((Boolean) likeButton.getTag()) {
            new NoticeImageUnlikeTask(context.activity, context.activity.noticeId).execute();
        } else {
            new NoticeImageLikeTask(context.activity, context.activity.noticeId).execute();
        }
    }
}
