/*
 * Toggles the like on a read-me feed row held in a raw HashMap, updating the map and the holder at
 * once without waiting for the started task. When liked, it starts UnlikeFmReadTask and decrements
 * likers; otherwise it shows the tip popup, starts ReadMeFeedLikeTask and increments likers. liked
 * must be a Boolean and likers an Integer; a missing entry throws NullPointerException on
 * unboxing.
 */
package app.feed.ui;

import android.view.View;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;
import com.garvira.fennodex.R;

import java.util.HashMap;

public class LikeToggleClickListener implements View.OnClickListener{
    private final ReadMeFeedAdapter.ReadMeViewHolder holder;
    private final ReadMeFeedAdapter adapter;
    private final HashMap map;
	public LikeToggleClickListener(ReadMeFeedAdapter adapter, HashMap map, ReadMeFeedAdapter.ReadMeViewHolder holder) {
        this.adapter = adapter;
        this.map = map;
        this.holder = holder;
	}

    @Override
    public void onClick(View v) {
        boolean liked = (boolean) map.get("liked");

        if (liked) {
            new UnlikeFmReadTask(adapter, map.get("id").toString()).start();

            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            int newValue = (int)map.get("likers") - 1;
            // The count is shown only when above zero. For example, unliking at likers 1 stores 0
            // and clears the label.
            if (newValue > 0) {
                AppHelper.setTextFromStringAndInt("", newValue, holder.praiseCountView);
            }else{
                holder.praiseCountView.setText("");
            }
            map.put("likers", newValue);
            map.put("liked", false);
        } else {
            AppUtils.showTipPopup(v);
            new ReadMeFeedLikeTask(adapter, map.get("id").toString()).start();
            holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
            int newValue = (int)map.get("likers") + 1;
            if (newValue > 0) {
                AppHelper.setTextFromStringAndInt("", newValue, holder.praiseCountView);
            }else{
                holder.praiseCountView.setText("");
            }
            map.put("liked", true);
            map.put("likers", newValue);
        }
    }
}
