/*
 * Toggles the like state of one video feed item on click. It reads "liked" and "likeCount" from
 * the item's JSON and updates the button and count text at once. It then writes the new values
 * back into the JSON and starts a ToggleLikeTask with the item id to sync the server. Finally, the
 * list entry at that position is replaced with the updated object.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.fennodex.core.AppUtils;
import app.helper.AppHelper;

public class LikeToggleListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter host;
    public final int position;
    public final TeachingVideoFeedAdapter.FeedViewHolder holder;

    public LikeToggleListener(TeachingVideoFeedAdapter followActions, int position, TeachingVideoFeedAdapter.FeedViewHolder holder) {
        this.host = followActions;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JSONObject json = host.items.get(position);
        // If either field is missing, the code falls back to not liked and a count of zero after
        // printing the stack trace.
        boolean liked = false;
        try {
            liked = json.getBoolean("liked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int likeCount = 0;
        try {
            likeCount = Integer.parseInt(json.getString("likeCount").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!liked) {
            AppUtils.showTipPopup(v);
            holder.praiseButton
                    .setBackgroundResource(R.drawable.praise_on);
            likeCount++;
            AppHelper.setTextFromIntAndString(likeCount, "", holder.likeCountText);

            try {
                json.put("liked", true);
                json.put("likeCount", likeCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                new ToggleLikeTask(host, true, json.getString("id").toString()).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);

            // A count of two or more drops by one and is shown; a count of 1 or 0 becomes an empty
            // label with 0 stored, so unliking an item with one like shows no number.
            if (likeCount > 1) {
                likeCount--;
                AppHelper.setTextFromStringAndInt("", likeCount, holder.likeCountText);

                try {
                    json.put("likeCount", likeCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                holder.likeCountText.setText("");

                try {
                    json.put("likeCount", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                new ToggleLikeTask(host, false, json.getString("id").toString()).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                json.put("liked", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Removing and then adding at the same index keeps the list order while storing the
        // updated object back.
        host.items.remove(position);
        host.items.add(position, json);
    }
}
