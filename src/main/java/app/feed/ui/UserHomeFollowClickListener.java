/*
 * Handles the follow button on a user card. If the item's likeShip is true, it asks the adapter to
 * show an unfollow confirmation with the user's id, position and holder. Otherwise it starts a
 * UserHomeFollowTask, sets likeShip to true on the list item, and restyles the button as Following
 * at once. The list and the button change without waiting for the task's result.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeFollowClickListener implements View.OnClickListener {
    public final UserHomeAdapter host;
    public final JSONObject comment;
    public final int position;
    public final UserHomeAdapter.UserViewHolder holder;

    public UserHomeFollowClickListener(UserHomeAdapter adapter, JSONObject comment, int position, UserHomeAdapter.UserViewHolder holder) {
        host = adapter;
        this.comment = comment;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // getBoolean throws JSONException when likeShip is missing or cannot be read as a
            // boolean, and then nothing changes.
            boolean status = comment.getBoolean("likeShip");
            if (status) {
                host.showFollowDialog(host.activity.getString(R.string.Suretounfollow), comment.getString("id"), position, holder);
            } else {
                UserHomeFollowTask task = new UserHomeFollowTask(host, comment.getString("id"));
                task.execute();
                JSONObject obj = host.items.get(position);
                obj.put("likeShip", true);
                // Removing the object and adding it back at the same position keeps the list
                // order, with the updated object in its old place.
                host.items.remove(position);
                host.items.add(position, obj);
                holder.followButton.setText(R.string.Following);
                holder.followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                holder.followButton.setTextColor(host.activity.getResources().getColor(R.color.text_color_huise));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
