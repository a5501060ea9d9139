/*
 * Toggles the like on a match-card row. It updates the list entry's liked and likeCount fields and
 * the holder's button and count text at once, then posts the item id to the adapter's handler:
 * 6546 for a like and 65463 for an unlike. Clicks are ignored while adapter.pendingRefresh is
 * true.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.fennodex.core.AppUtils;
import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeItemClickListener implements View.OnClickListener{
    private final int position;
    private final MatchCardAdapter.ContestViewHolder holder;
    private final JSONObject item;
    private final MatchCardAdapter adapter;
	public LikeItemClickListener(MatchCardAdapter adapter, int position, MatchCardAdapter.ContestViewHolder holder, JSONObject item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
	}

    @Override
    public void onClick(View v) {
        if (adapter.pendingRefresh) {
            return;
        }
        // The fields are read from the list entry at position, while the id sent comes from the
        // item captured when the listener was built.
        JSONObject object = adapter.items.get(position);
        try {
            // The count comes from likeCount when present, else from likers parsed as an int; for
            // example, likers "4" gives 4. A non-numeric likers value throws
            // NumberFormatException, which this catch does not handle.
            int praiseCount = object.has("likeCount") ? object.getInt("likeCount") : Integer.parseInt(object.getString("likers").toString());

            if (!object.getBoolean("liked")) {
                AppUtils.showTipPopup(v);
                holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                praiseCount++;
                holder.praiseCount.setText(praiseCount + "");
                object.put("liked", true);
                object.put("likeCount", praiseCount);
                Message message = adapter.handler.obtainMessage();
                message.what = 6546;
                message.obj = item.getString("id").toString();
                adapter.handler.sendMessage(message);
            } else {
                holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                // The count never goes below zero. For example, unliking at 3 shows 2, while
                // unliking at 1 clears the text and stores 0.
                if (praiseCount > 1) {
                    praiseCount--;
                    holder.praiseCount.setText(praiseCount + "");
                    object.put("likeCount", praiseCount);
                }else{
                    holder.praiseCount.setText("");
                    object.put("likeCount", 0);
                }
                Message message = adapter.handler.obtainMessage();
                message.what = 65463;
                message.obj = item.getString("id").toString();
                adapter.handler.sendMessage(message);
                object.put("liked", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSONException and puts the same object back at the same position.
        adapter.items.remove(position);
        adapter.items.add(position, object);
    }
}
