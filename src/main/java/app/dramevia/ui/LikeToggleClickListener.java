/*
 * Like button for a comment row. Each tap flips the item's liked flag, starts a like or unlike
 * task, swaps the button background and changes the shown count by one. The JSON item is changed
 * in place, so the row keeps the new state without a reload.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

public class LikeToggleClickListener implements View.OnClickListener {
    public final CommentLoadTask adapter;
    public final JSONObject item;
    public final TextView likeButton;
    public final TextView likeCountView;

    public LikeToggleClickListener(CommentLoadTask adapter, JSONObject item, TextView likeButton, TextView likeCountView) {
        this.adapter = adapter;
        this.item = item;
        this.likeButton = likeButton;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v) {
        // A missing or non-boolean liked key counts as not liked, so the tap takes the like
        // branch.
        boolean liked = false;
        try {
            liked = item.getBoolean("liked");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if (liked) {
            try {
                // The view and the item are updated right after execute, and this method does not
                // check the server result.
                new DialogCommentUnlikeTask(adapter.activity, item.getString("id")).execute();
                likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                item.put("liked", false);
                String mCount = item.getString("likeCount");
                if (StringUtils.isNotEmpty(mCount)) {
                    // Example: likeCount "5" becomes 4 and is stored back as a number, which a
                    // later getString reads as "4".
                    int count = Integer.parseInt(mCount) - 1;
                    likeCountView.setText(count + "");
                    item.put("likeCount", count);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The tip popup appears only when liking, not when unliking.
                AppUtils.showTipPopup(v);
                new DialogCommentLikeTask(adapter.activity, item.getString("id")).execute();
                likeButton.setBackgroundResource(R.drawable.praise_on);
                item.put("liked", true);
                String mCount = item.getString("likeCount");
                if (StringUtils.isNotEmpty(mCount)) {
                    // A count of "0" is written as the string "1". Any other count is parsed and
                    // incremented, for example "7" becomes 8.
                    if (mCount.equals("0")) {
                        likeCountView.setText("1");
                        item.put("likeCount", "1");
                    } else {
                        int count = Integer.parseInt(mCount) + 1;
                        likeCountView.setText(count + "");
                        item.put("likeCount", count);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
