/*
 * Handles a tap on a teacher row's friend button, choosing a branch from the row's JSON flags. If
 * friendShip is true, it asks the host to show its delete-friend dialog. If an invitation was
 * already sent, it shows the host's alert instead. Otherwise it marks the list entry as followed
 * and invited, starts an invite task and a follow task, and restyles both buttons at once without
 * waiting for either task.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInviteClickListener implements View.OnClickListener {
    private final int position;
    private final JSONObject object;
    private final TeacherListAdapter host;
    private final TeacherListAdapter.TeacherViewHolder holder;
    public FriendInviteClickListener(TeacherListAdapter host, JSONObject object, int position, TeacherListAdapter.TeacherViewHolder holder) {
        this.host = host;
        this.object = object;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing friendShip or isSendFriendInvitation key throws JSONException, and nothing
            // is changed.
            if (object.getBoolean("friendShip")) {
                host.showDeleteFriendDialog(host.context.getString(R.string.Suretounfriend),object.getString("id"),position,holder);
            } else if (!object.getBoolean("isSendFriendInvitation")) {
                // The flags are written into the list's entry at position, which can be a
                // different object from the one captured at bind if the list changed since.
                JSONObject jsonObject = host.items.get(position);
                jsonObject.put("likeShip", true);
                jsonObject.put("isSendFriendInvitation", true);
                jsonObject.put("friendShip", false);
                // Removing and re-inserting the same object at position keeps the list's size and
                // order unchanged.
                host.items.remove(position);
                host.items.add(position, jsonObject);
                new TeacherListInviteFriendTask(host, object.getString("id")).start();
                new TeacherListFollowTask(host, object.getString("id")).start();

                holder.followButton.setText(R.string.Following);
                holder.followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                holder.followButton.setTextColor(host.context.getResources().getColor(R.color.text_color_huise));

                holder.buddyButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                holder.buddyButton.setTextColor(host.context.getResources().getColor(R.color.yellow));
                holder.buddyButton.setText(R.string.Requested);
            } else {
                host.showAlertDialog(host.context.getString(R.string.Invitationalreadysend));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
