/*
 * Follow button for a feed row: a "likeShip" of 0 starts a follow task, marks the row followed and
 * restyles the button; any other value opens an unfollow confirmation dialog.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileVideoFollowClickListener implements View.OnClickListener {
	public final FeedAdapter adapter;
	public final int position;
	public final JSONObject item;
	public final FeedAdapter.FeedViewHolder holder;

	public ProfileVideoFollowClickListener(FeedAdapter adapter, int position, JSONObject item, FeedAdapter.FeedViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The row is read from the adapter's list by position, while memberId comes from the item
		// given at construction.
		JSONObject object = adapter.items.get(position);
		try {
			// Example: "0" follows and stores "1"; "1" shows the dialog and leaves the row as it
			// was here.
			if (Integer.parseInt(object.getString("likeShip").toString()) == 0) {
				new FeedAdapterFollowToggleTask(adapter, true, item.getString("memberId").toString()).execute();
				object.put("likeShip", "1");
				holder.followButton.setText(R.string.Following);
				holder.followButton.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
			} else {
				adapter.showConfirmDialog(adapter.context.getString(R.string.Suretounfollow), position, holder);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Removing and re-adding the same object at the same index leaves the list order
		// unchanged.
		adapter.items.remove(position);
		adapter.items.add(position, object);
	}
}
