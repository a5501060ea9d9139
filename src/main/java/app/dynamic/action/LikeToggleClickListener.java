package app.dynamic.action;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import app.helper.AppHelper;

/**
 * Like button click listener: toggles the like state, fires a {@link CommentLikeTask}
 * and updates the shown like count by one.
 */
public class LikeToggleClickListener implements View.OnClickListener {

    public final EssayContextHolder holder;

    public LikeToggleClickListener(EssayContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ShortCommentsActivity a = holder.activity;
        // The button, count and flag change right away, without waiting for CommentLikeTask.
        if (a.liked) {
            // Liked → unlike: count decrements, button reverts.
            ((Button) a.findViewById(R.id.dynaic_zan)).setBackgroundResource(R.drawable.btn_praise_bg);
            new CommentLikeTask(a, false, ShortCommentsActivity.id).execute();
            // lastId holds the shown count as a decimal string. parseInt throws
            // NumberFormatException if it is not numeric. A lastId of "5" gives 4 here.
            a.lastId = AppHelper.addIntToString(Integer.parseInt(a.lastId) - 1, "");
            ((TextView) a.findViewById(R.id.likeCount)).setText(a.lastId);
            // The flag flips last, so each tap alternates between like and unlike.
            a.liked = false;
        } else {
            // Not liked → like: count increments, button becomes praise_on.
            new CommentLikeTask(a, true, ShortCommentsActivity.id).execute();
            ((Button) a.findViewById(R.id.dynaic_zan)).setBackgroundResource(R.drawable.praise_on);
            a.lastId = AppHelper.addIntToString(Integer.parseInt(a.lastId) + 1, "");
            ((TextView) a.findViewById(R.id.likeCount)).setText(a.lastId);
            a.liked = true;
        }
    }
}
