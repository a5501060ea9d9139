/*
 * Toggles the like state of one criticism record on click. The record's "liked" flag picks the
 * unlike or like background task, which gets the record's "id". The praise button background is
 * swapped and the count is recomputed and shown. The new "likers" and "liked" values are written
 * back into the same JSONObject, and the activity's hasLoaded flag mirrors the new state.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity.DetailCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.fennodex.core.AppUtils;

public class CriticismLikeListener implements View.OnClickListener {

    private final DetailCallback holder;
    private final JSONObject data;

    public CriticismLikeListener(DetailCallback holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Set before the read, so hasLoaded stays true if getBoolean throws.
        holder.activity.hasLoaded = true;
        try {
            holder.activity.hasLoaded = data.getBoolean("liked");
            if (holder.activity.hasLoaded) {
                new TranslationCriticismUnlikeTask(holder.activity, data.getString("id").toString()).execute();
                holder.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                // Counts are derived from data's stored "likers", which is updated after each
                // toggle. 1 becomes 0 and shows "".
                int likes = data.getInt("likers") - 1;
                if (likes > 0) {
                    holder.activity.praiseCountView.setText(likes + "");
                } else {
                    holder.activity.praiseCountView.setText("");
                }
                data.put("likers", likes);
                data.put("liked", false);
                holder.activity.hasLoaded = false;
            } else {
                // The tip popup appears only when liking, not when unliking.
                AppUtils.showTipPopup(v);
                new TranslationCriticismLikeTask(holder.activity, data.getString("id").toString()).execute();
                holder.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                // Example: likers 4 becomes 5 and the label shows "5". The empty-label branch
                // below runs only when the stored likers was -1 or lower.
                int likes = data.getInt("likers") + 1;
                if (likes > 0) {
                    holder.activity.praiseCountView.setText(likes + "");
                } else {
                    holder.activity.praiseCountView.setText("");
                }
                data.put("likers", likes);
                data.put("liked", true);
                holder.activity.hasLoaded = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
