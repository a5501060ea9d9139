/*
 * Toggles a question's like when tapped. It starts the unlike or like task with the item's id,
 * then updates the button and count at once without waiting for the task. It also writes the new
 * likers and liked values back into the item map, so later binds of the row show the same state.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

import java.util.HashMap;

/**
 * LikeClickListener
 * 
 */
public class HotQuestionLikeClickListener implements View.OnClickListener {
	
	private final HotQuestionAdapter.QuestionViewHolder holder;

  private final HashMap item;

  private final HotQuestionAdapter adapter;

  public HotQuestionLikeClickListener(HotQuestionAdapter adapter, HashMap item, HotQuestionAdapter.QuestionViewHolder viewHolder)
  {
    this.adapter = adapter;
    this.item = item;
    this.holder = viewHolder;
  }

	@Override
	public void onClick(View view) {
		
    boolean liked = (Boolean)item.get("liked");
		// liked must be a Boolean in the map. For example, unliking at likers 1 leaves 0 and shows
		// a blank count.
		if(liked) {
			new HotQuestionUnlikeTask(adapter, item.get("id").toString()).start();
			holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
			int likers = (Integer)item.get("likers");
			likers --;
			if(likers > 0) {
				AppHelper.setTextFromStringAndInt("", likers, holder.praiseCount);
			} else {
				holder.praiseCount.setText("");
			}
			item.put("likers", likers);
			item.put("liked", false);
		} else {
			AppUtils.showTipPopup(view);
			new HotQuestionLikeTask(adapter, item.get("id").toString()).start();
			holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
			int likers = (Integer)item.get("likers");
			// Starting from 0 or more, the incremented count is at least 1, so the blank branch
			// below only runs for a negative stored count.
			likers ++;
			if(likers > 0) {
				AppHelper.setTextFromStringAndInt("", likers, holder.praiseCount);
			} else {
				holder.praiseCount.setText("");
			}
			item.put("likers", likers);
			item.put("liked", true);
		}
	}
}
