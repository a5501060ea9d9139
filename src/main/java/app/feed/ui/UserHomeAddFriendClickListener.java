/*
 * Handles the add-friend button on a user row. A current friend gets the unfriend dialog with id,
 * position and holder. A user with no invitation sent gets follow and invite tasks started and
 * both buttons restyled. An already invited user gets an info dialog.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeAddFriendClickListener implements View.OnClickListener {
        public final UserHomeAdapter owner;
        public final JSONObject user;
        public final int position;
        public final UserHomeAdapter.UserViewHolder holder;

        public UserHomeAddFriendClickListener(UserHomeAdapter owner, JSONObject user, int position, UserHomeAdapter.UserViewHolder holder) {
            this.owner = owner;
            this.user = user;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            try {
                // The branch checks read flags from user, while the updates below go to
                // owner.items at position. A repeat click reaches the already-sent branch only
                // when these are the same object.
                if(user.getBoolean("friendShip")){
                    // 是朋友，取消朋友关系
                    owner.showRemoveFriendDialog(owner.activity.getString(R.string.Suretounfriend),user.getString("id"),position,holder);
                }else {
                    // 不是朋友，邀请加好友

                    if(!user.getBoolean("isSendFriendInvitation")){
                        // 没发送过请求
                        JSONObject item = owner.items.get(position);
                        // The flags are written into the list entry, which is put back at the same
                        // index, so the list holds the requested state before the two tasks start.
                        item.put("likeShip",true);
                        item.put("isSendFriendInvitation",true);
                        item.put("friendShip",false);
                        owner.items.remove(position);
                        owner.items.add(position, item);
                        // Both tasks start from this click with the same user id; afterwards the
                        // follow button shows Following and the add-friend button shows Requested.
                        new UserHomeFollowTask(owner, user.getString("id")).start();
                        new UserHomeInviteFriendTask(owner, user.getString("id")).start();
                        holder.followButton.setText(R.string.Following);
                        holder.followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                        holder.followButton.setTextColor(owner.activity.getResources().getColor(R.color.text_color_huise));

                        holder.addFriendButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                        holder.addFriendButton.setTextColor(owner.activity.getResources().getColor(R.color.yellow));
                        holder.addFriendButton.setText(R.string.Requested);
                    }else{
                        // 已经发了请求，不重复发
                        owner.showInfoDialog(owner.activity.getString(R.string.Invitationalreadysend));

                    }

                }
            } catch (JSONException e) {
                // A missing key logs the exception and skips the remaining steps, which can leave
                // the list updated with no task started.
                e.printStackTrace();
            }
        }
    }
