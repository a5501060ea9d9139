/*
 * Unfollows the member shown in one feed row. It starts FeedFollowToggleTask with false for that
 * memberId, sets likeShip "0" on the row's map, swaps the follow button background and closes the
 * dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.R;

import java.util.HashMap;

public class UnfollowListener implements View.OnClickListener {
    private final DynamicFeedAdapter.DynamicViewHolder holder; private final AlertDialog dialog;
      private final int position;
    private final DynamicFeedAdapter owner;

    public UnfollowListener(DynamicFeedAdapter owner, int position, DynamicFeedAdapter.DynamicViewHolder holder, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        HashMap item = owner.items.get(position);
        String memberId = item.get("memberId").toString();
        new FeedFollowToggleTask(owner, false, memberId).start();
        // The local state changes at once, without waiting for the task's result.
        item.put("likeShip", "0");
        holder.followText.setBackgroundResource(R.drawable.weiguanzhusfd);
        // Removing and then re-adding the same map at the same index leaves the list's size and
        // order unchanged.
        owner.items.remove(position);
        owner.items.add(position, item);
        dialog.dismiss();
    }
}
