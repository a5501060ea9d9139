package app.dynamic.feed;

import android.view.View;

import org.json.JSONException;

/**
 * Flips the vote on the loaded contest. A voted contest asks togglePraise for false and an unvoted
 * one for true, both passing mentionTarget and the task's commentId. The voted flag is read from
 * activity.contest at click time, not when the listener was set.
 */
public class VoteToggleClickListener implements View.OnClickListener {

    public final CommentDetailLoadTask owner;

    public VoteToggleClickListener(CommentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        try {
            if (owner.activity.contest.getBoolean("voted")) {
                owner.activity.togglePraise(owner.activity.mentionTarget, owner.commentId, false);
            } else {
                owner.activity.togglePraise(owner.activity.mentionTarget, owner.commentId, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
