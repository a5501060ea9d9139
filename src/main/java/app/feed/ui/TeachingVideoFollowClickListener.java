/*
 * Toggles follow for one teaching-video item, reading likeShip from the adapter's item list at the
 * stored position. For "0" it starts ToggleFollowRequest to follow the memberId, marks likeShip
 * "1" and swaps the button background right away, before the request finishes. Any other value
 * hands off to the adapter's unfollow confirmation dialog.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoFollowClickListener implements View.OnClickListener {
    public final int position;
    public final JSONObject itemDatas;
    public final TeachingVideoFeedAdapter holder;
    public final TeachingVideoFeedAdapter.FeedViewHolder viewHolder;

    public TeachingVideoFollowClickListener(TeachingVideoFeedAdapter adapter, int position, JSONObject maps, TeachingVideoFeedAdapter.FeedViewHolder holder) {
        this.holder = adapter;
        this.position = position;
        this.itemDatas = maps;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        JSONObject mapItem = holder.items.get(position);
        try {
            // likeShip must parse as an integer; a non-numeric value throws NumberFormatException,
            // which this catch does not handle.
            if (Integer.parseInt(mapItem.getString("likeShip").toString()) == 0) {
                new ToggleFollowRequest(holder, true, itemDatas.getString("memberId").toString()).start();
                mapItem.put("likeShip", "1");
                viewHolder.followButton.setBackgroundResource(R.drawable.yiuganzhusfs);
            } else {
                holder.showConfirmDialog(holder.activity.getString(R.string.Suretounfollow), position, viewHolder);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //修改值，改变UI
        holder.items.remove(position);
        // mapItem is the same object taken from the list, so removing and re-adding it at the same
        // index keeps size and order unchanged; position must still be valid.
        holder.items.add(position, mapItem);
    }
}
