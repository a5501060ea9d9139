/*
 * Toggles a like on a hot pronunciation item when its praise button is tapped. It starts the
 * unlike or like task and updates the button background and count at once. It then writes the new
 * liked flag and count back into the item map, so the next tap goes the other way.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

public class HotPronunciationLikeClickListener implements View.OnClickListener {
    public final DynamicListAdapter adapter;
    public final HashMap item;
    public final DynamicListAdapter.DynamicViewHolder holder;

    public HotPronunciationLikeClickListener(DynamicListAdapter dynamicListAdapter, HashMap hashMap, DynamicListAdapter.DynamicViewHolder dynamicViewHolder) {
        this.adapter = dynamicListAdapter;
        this.item = hashMap;
        this.holder = dynamicViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The item must hold a Boolean "liked" and an Integer "likers"; missing keys or other
        // types make these casts throw.
        if (((Boolean) this.item.get("liked")).booleanValue()) {
            new HotPronunciationUnlikeTask(this.adapter, this.item.get("id").toString()).start();
            this.holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            int likers = ((Integer) this.item.get("likers")).intValue() - 1;
            // A count of zero or less shows as empty text. Example: an item with 1 liker that is
            // already liked drops to 0, and the count is cleared.
            if (likers > 0) {
                AppHelper.setTextFromStringAndInt("", likers, this.holder.praiseCount);
            } else {
                this.holder.praiseCount.setText("");
            }
            this.item.put("likers", Integer.valueOf(likers));
            this.item.put("liked", Boolean.valueOf(false));
        } else {
            // Only a like shows the tip popup.
            AppUtils.showTipPopup(view);
            new HotPronunciationLikeTask(this.adapter, this.item.get("id").toString()).start();
            this.holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
            int likers2 = ((Integer) this.item.get("likers")).intValue() + 1;
            if (likers2 > 0) {
                AppHelper.setTextFromStringAndInt("", likers2, this.holder.praiseCount);
            } else {
                this.holder.praiseCount.setText("");
            }
            this.item.put("liked", Boolean.valueOf(true));
            this.item.put("likers", Integer.valueOf(likers2));
        }
    }
}
