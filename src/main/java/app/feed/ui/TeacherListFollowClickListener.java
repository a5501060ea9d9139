/*
 * Toggles following for one teacher row. If the row's "likeShip" is true, it asks the adapter to
 * show an unfollow confirmation. Otherwise it starts a follow task in the background, marks the
 * row's JSON as followed, and restyles the button at once, without waiting for the task to finish.
 * A missing key raises JSONException, which is only printed, and nothing is changed.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListFollowClickListener implements View.OnClickListener {
    public final TeacherListAdapter adapter;
    public final JSONObject itemJson;
    public final int position;
    public final TeacherListAdapter.TeacherViewHolder holder;

    public TeacherListFollowClickListener(TeacherListAdapter adapter, JSONObject object, int i, TeacherListAdapter.TeacherViewHolder holder) {
        this.adapter = adapter;
        this.itemJson = object;
        this.position = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            boolean likeShip = itemJson.getBoolean("likeShip");
            if (likeShip) {
                // Unfollowing goes through the adapter's dialog, which receives the position and
                // holder so it can update the row itself.
                adapter.showFollowDialog(adapter.context.getString(R.string.Suretounfollow), itemJson.getString("id"), position, holder);
            } else {
                new TeacherListFollowTask(adapter, itemJson.getString("id")).start2();
                // The same object is edited in place. Removing it and inserting it again at the
                // same position leaves the list's order and size unchanged.
                JSONObject object = adapter.items.get(position);
                object.put("likeShip", true);
                adapter.items.remove(position);
                adapter.items.add(position, object);
                // The button is updated directly on the holder and no adapter notify is called, so
                // only this visible row changes.
                holder.followButton.setText(R.string.Following);
                holder.followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                holder.followButton.setTextColor(adapter.context.getResources().getColor(R.color.text_color_huise));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
