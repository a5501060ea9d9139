/*
 * Toggles the like state of a translation post optimistically. On click it starts the like or
 * unlike task and at once updates the button background, the count text and the row's map, without
 * waiting for the server's answer.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

public class LikeClickListener implements View.OnClickListener {
    public final TranslationPostListAdapter owner;
    public final HashMap data;
    public final TranslationPostListAdapter.TranslationHolder holder;

    public LikeClickListener(TranslationPostListAdapter tranlationAdapter, HashMap data, TranslationPostListAdapter.TranslationHolder holder) {
        this.owner = tranlationAdapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The map must hold a Boolean "liked" and an Integer "likers"; a missing or differently
        // typed value makes these casts throw.
        boolean liked = (boolean) data.get("liked");

        if (liked) {
            new UnlikeTranslationTask(owner, data.get("id").toString()).execute();
            holder. praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            int likers = (int) data.get("likers");
            --likers;
            // A count that falls to 0 shows empty text rather than "0". For example, 1 liker
            // unliked becomes 0 and the label is cleared.
            if (likers > 0) {
                AppHelper.setTextFromStringAndInt("", likers, holder. praiseCount);
            } else {
                holder. praiseCount.setText("");
            }
            // Writing the new state back keeps the map in step, so the next click and any rebind
            // see it.
            data.put("likers", likers);
            data.put("liked", false);
        } else {
            AppUtils.showTipPopup(v);
            new TranslationPostLikeTask(owner, data.get("id").toString()).execute();
            holder. praiseButton.setBackgroundResource(R.drawable.praise_on);
            int likers = (int) data.get("likers");
            ++likers;
            if (likers > 0) {
                AppHelper.setTextFromStringAndInt("", likers, holder. praiseCount);
            } else {
                holder. praiseCount.setText("");
            }
            data.put("likers", likers);
            data.put("liked", true);
        }
    }
}
