/*
 * Toggles the like on the activity's currentItem JSON record. The stored "liked" flag picks
 * UnlikeTask or LikeTask, which gets the record's "id". The like button background is swapped and
 * the likeCount label is set from "likers" minus or plus one. Both fields are then written back
 * into currentItem, so the next click starts from the new state. The screen changes right away,
 * without using the task's result.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity.CommentCallback;

import org.json.JSONException;

import app.fennodex.core.AppUtils;

public class LikeToggleListener implements View.OnClickListener {

    private final CommentCallback holder;

    public LikeToggleListener(CommentCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            if (holder.activity.currentItem.getBoolean("liked")) {
                new UnlikeTask(holder.activity, holder.activity.currentItem.getString("id").toString()).execute();
                holder.activity.likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                // When the count drops to zero, for example likers 1 becoming 0, the label is left
                // empty instead of showing "0".
                int likes = holder.activity.currentItem.getInt("likers") - 1;
                if (likes > 0) {
                    ((TextView) holder.activity.findViewById(R.id.likeCount)).setText(likes + "");
                } else {
                    ((TextView) holder.activity.findViewById(R.id.likeCount)).setText("");
                }
                holder.activity.currentItem.put("liked", false);
                holder.activity.currentItem.put("likers", likes);
            } else {
                AppUtils.showTipPopup(v);
                new LikeTask(holder.activity, holder.activity.currentItem.getString("id").toString()).execute();
                holder.activity.likeButton.setBackgroundResource(R.drawable.praise_on);
                int likes = holder.activity.currentItem.getInt("likers") + 1;
                if (likes > 0) {
                    ((TextView) holder.activity.findViewById(R.id.likeCount)).setText(likes + "");
                } else {
                    ((TextView) holder.activity.findViewById(R.id.likeCount)).setText("");
                }
                holder.activity.currentItem.put("liked", true);
                holder.activity.currentItem.put("likers", likes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
