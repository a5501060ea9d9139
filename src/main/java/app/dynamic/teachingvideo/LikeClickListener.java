/*
 * Toggles the like on one comment optimistically. It reads the liked flag from the comment JSON,
 * starts UnlikeCommentTask or LikeCommentTask with the comment id, and updates the praise button
 * and count view without waiting for the server. Writing likers and liked back into the JSON makes
 * the next click start from the displayed state.
 */
package app.dynamic.teachingvideo;

import android.view.View;

import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity.CommentViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeClickListener implements View.OnClickListener {
    public final CommentViewHolder outer;
    public final JSONObject commentJson;
    public LikeClickListener(CommentViewHolder outer, JSONObject commentJson) {
        this.outer = outer;
        this.commentJson = commentJson;
    }

    @Override
    public void onClick(View v) {
        outer.activity.sending = true;
        try {
            // sending briefly holds the old liked value so it can choose the branch; at the end of
            // each branch it matches the new liked state.
            outer.activity.sending = commentJson.getBoolean("liked");
            if (outer.activity.sending) {
                new UnlikeCommentTask(outer.activity, commentJson.getString(
                        "id").toString()).execute();
                outer.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                // Example: likers 1 becomes 0, so the count view is cleared instead of showing 0.
                int preCount = commentJson.getInt("likers") - 1;

                if (preCount > 0) {
                    outer.activity.praiseCountView.setText(preCount + "");
                } else {
                    outer.activity.praiseCountView.setText("");
                }
                commentJson.put("likers", preCount);
                commentJson.put("liked", false);
                outer.activity.sending = false;
            } else {
                AppUtils.showTipPopup(v);
                new LikeCommentTask(outer.activity, commentJson.getString("id").toString()).execute();
                outer.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                // Example: likers 2 becomes 3, and the view shows 3.
                int preCount = commentJson.getInt("likers") + 1;

                if (preCount > 0) {
                    outer.activity.praiseCountView.setText(preCount + "");
                } else {
                    outer.activity.praiseCountView.setText("");
                }
                commentJson.put("likers", preCount);
                commentJson.put("liked", true);
                outer.activity.sending = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
