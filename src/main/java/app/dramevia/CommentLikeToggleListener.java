/*
 * Toggles the like state of one comment when its like button is tapped, changing the view and the
 * backing JSON at once instead of waiting for the server. The current state is read from the
 * comment's "liked" key, and the matching unlike or like subscriber is started with the comment
 * id. The button background, the "liked" flag and the count are then changed in place, so the next
 * tap on the same row reads the new state.
 */
package app.dramevia;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

public class CommentLikeToggleListener implements View.OnClickListener {

    public final CommentItemHandler itemHandler;
    public final JSONObject commentJson;
    public final TextView likeButton;
    public final TextView likeCountView;

    public CommentLikeToggleListener(CommentItemHandler commentItemHandler, JSONObject commentJson, TextView likeButton, TextView likeCountText) {
        this.itemHandler = commentItemHandler;
        this.commentJson = commentJson;
        this.likeButton = likeButton;
        this.likeCountView = likeCountText;
    }

    @Override
    public void onClick(View v) {
        // A missing or non-boolean "liked" key leaves this false, so the tap is treated as a like.
        boolean isLiked = false;
        try {
            isLiked = commentJson.getBoolean("liked");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isLiked) {
            try {
                new DetailCommentUnlikeSubscriber(itemHandler.detailFragment, commentJson.getString("id")).start();
                likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                commentJson.put("liked", false);
                String likeCount = commentJson.getString("likeCount");

                // An empty count is left untouched; otherwise "5" becomes 4 and is stored back as
                // an int, which later getString calls still read as "4".
                if (StringUtils.isNotEmpty(likeCount)) {
                    int newLikeCount = Integer.parseInt(likeCount);
                    newLikeCount--;
                    likeCountView.setText("" + newLikeCount);
                    commentJson.put("likeCount", newLikeCount);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The tip popup appears only when liking, before the request is started.
                AppUtils.showTipPopup(v);
                new DetailCommentLikeSubscriber(itemHandler.detailFragment, commentJson.getString("id")).start();
                likeButton.setBackgroundResource(R.drawable.praise_on);
                commentJson.put("liked", true);
                String likeCount = commentJson.getString("likeCount");

                if (StringUtils.isNotEmpty(likeCount)) {

                    // A count of "0" is written back as the string "1"; any other count, such as
                    // "7", is parsed, raised to 8 and stored as an int.
                    if (likeCount.equals("0")) {
                        likeCountView.setText("1");
                        commentJson.put("likeCount", "1");
                    } else {
                        int newLikeCount = Integer.parseInt(likeCount);
                        newLikeCount++;
                        likeCountView.setText("" + newLikeCount);
                        commentJson.put("likeCount", newLikeCount);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
