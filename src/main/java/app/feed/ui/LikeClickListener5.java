/*
 * Handles a like tap on one HotEssayAdapter row. It reads the current liked flag, flips it and
 * adjusts the likers count in the row's map, updates the button background and count text, and
 * starts HotEssayLikeToggleTask with the new state and the item's id.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

import java.util.HashMap;

/**
 * Toggles one feed item's like. It updates the button and count at once and sends the new state
 * through HotEssayLikeToggleTask.
 */
public class LikeClickListener5 implements  View.OnClickListener {


    public final HotEssayAdapter.EssayViewHolder vh;
    public final HashMap item;
    public final int positoin;
    public final HotEssayAdapter host;
    public LikeClickListener5(HotEssayAdapter adapter, int position, HashMap item, HotEssayAdapter.EssayViewHolder vh) {
        this.host=adapter;
        this.positoin=position;
        this.item=item;
        this.vh=vh;
    }

    @Override
    public void onClick(View view) {
        // The map is fetched from the adapter at click time, while the liked test below uses the
        // map captured when the listener was built.
        HashMap item = host.items.get(positoin);
        int likesCount = AppHelper.parseMapInt(item, "likers");
        if (!(boolean) this.item.get("liked")) {
            AppUtils.showTipPopup(view);
            vh.praiseButton.setBackgroundResource(R.drawable.praise_on);
            likesCount++;
            AppHelper.setTextFromStringAndInt(
                    "",
                    likesCount,
                    vh.praiseCount);
            item.put("liked", true);
            item.put("likers", likesCount);
            new HotEssayLikeToggleTask(host, true, item.get("id").toString()).start2();

        }else {
            vh.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            // Unliking lowers the count only while it is above 1; a count of 1 or 0 shows empty
            // text and stores 0. For example, 3 becomes 2 and 1 becomes blank.
            if (likesCount > 1) {
                likesCount--;
                vh.praiseCount.setText(""
                        + likesCount);
                item.put("likers", likesCount);
            }
            else {
                vh.praiseCount.setText("");
                item.put("likers", 0);
            }
            new HotEssayLikeToggleTask(host, false, item.get("id").toString()).start2();
            item.put("liked", false);
        }
        // Puts the map back at the same index; if the list has shrunk below that index since the
        // listener was built, remove throws.
        host.items.remove(positoin);
        host.items.add(positoin, item);
    }
}
