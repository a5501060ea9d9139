/*
 * Click handler for a comment's like button that toggles the like state optimistically. It starts
 * an unlike or like request through a subscriber tied to the adapter's fragment. It then at once
 * swaps the button background and rewrites "liked" and "likeCount" in the shared comment JSON and
 * the count view. Nothing here checks the request's result, so the comment JSON is the only record
 * of the new state.
 */
package app.dramevia;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLikeListener implements View.OnClickListener {
    public final DrameViaCommentFragment.CommentAdapter owner;
    public final JSONObject commentJson;
    public final TextView likeButton;
    public final TextView likeCountView;

    public CommentLikeListener(DrameViaCommentFragment.CommentAdapter owner, JSONObject commentJson, TextView likeButton, TextView likeCountView) {
        this.owner = owner;
        this.commentJson = commentJson;
        this.likeButton = likeButton;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v) {
        // If "liked" is missing or not a boolean, the exception is logged and the click is treated
        // as a like.
        boolean liked = false;
        try {
            liked = commentJson.getBoolean("liked");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (liked) {
            // 取消点赞
            try {
                new CommentUnlikeSubscriber(owner.fragment, commentJson.getString("id")).start2();
                likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                commentJson.put("liked", false);
                // Example: "5" becomes 4 and is stored back as an int, which org.json's getString
                // returns as "4" on the next click. An empty count leaves both the view and the
                // JSON unchanged.
                String likeStr = commentJson.getString("likeCount");
                if (StringUtils.isNotEmpty(likeStr)) {
                    int likeINT = Integer.parseInt(likeStr);
                    likeINT--;
                    likeCountView.setText(likeINT + "");
                    commentJson.put("likeCount", likeINT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //点赞
            try {
                AppUtils.showTipPopup(v);
                new CommentLikeSubscriber(owner.fragment, commentJson.getString("id")).start2();
                likeButton.setBackgroundResource(R.drawable.praise_on);
                commentJson.put("liked", true);
                String likeStr = commentJson.getString("likeCount");
                if (StringUtils.isNotEmpty(likeStr)) {
                    // "0" is special-cased to write "1" directly. Other values are parsed,
                    // incremented and stored as an int, so "7" becomes 8.
                    if (likeStr.equals("0")) {
                        likeCountView.setText("1");
                        commentJson.put("likeCount", "1");

                    } else {
                        int likeINT = Integer.parseInt(likeStr);
                        likeINT++;
                        likeCountView.setText(likeINT + "");
                        commentJson.put("likeCount", likeINT);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
