/*
 * Click handler that toggles the like on the ReadMeContextActivity item. It reads liked from
 * detailMap, starts ReadMeUnlikeTask or ReadMeLikeTask, and updates the button image, the count
 * text and the liked and likers entries at once, without waiting for the task.
 */
package app.dynamic.action;

import android.view.View;

import app.fennodex.core.AppUtils;
import app.helper.AppHelper;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeLikeToggleListener implements View.OnClickListener {
    public ReadMeLikeToggleListener(ReadMeContextActivity readMeContextActivity) {
        this.activity = readMeContextActivity;
    }

    @Override
    public void onClick(View v) {
        // detailMap must hold a Boolean liked and an Integer likers; a missing or differently
        // typed entry throws on unboxing or cast.
        if ((Boolean) this.activity.detailMap.get("liked")) {
            ReadMeContextActivity readMeContextActivity = this.activity;
            String unlikeId = readMeContextActivity.detailMap.get("id").toString();
            if (readMeContextActivity == null) {
                throw null;
            }
            new ReadMeUnlikeTask(readMeContextActivity, unlikeId).start2();

            this.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            // Example: likers 1 becomes 0, so the count text is cleared instead of showing 0.
            int val = (Integer) this.activity.detailMap.get("likers") - 1;
            if (val > 0) {
                AppHelper.setTextFromStringAndInt("", val, this.activity.praiseCountView);
            } else {
                this.activity.praiseCountView.setText("");
            }
            this.activity.detailMap.put("likers", val);
            this.activity.detailMap.put("liked", Boolean.FALSE);
        } else {
            // Only liking shows the tip popup, anchored at the clicked view.
            AppUtils.showTipPopup(v);
            ReadMeContextActivity readMeContextActivity2 = this.activity;
            String id = readMeContextActivity2.detailMap.get("id").toString();
            if (readMeContextActivity2 == null) {
                throw null;
            }
            new ReadMeLikeTask(readMeContextActivity2, id).start2();

            this.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
            // Example: likers 4 becomes 5 and 5 is shown; the empty-text branch below runs only if
            // likers was negative.
            int count = ((Integer) this.activity.detailMap.get("likers")) + 1;
            if (count > 0) {
                AppHelper.setTextFromStringAndInt("", count, this.activity.praiseCountView);
            } else {
                this.activity.praiseCountView.setText("");
            }
            // Writing both entries back makes the next click take the opposite branch.
            this.activity.detailMap.put("likers", count);
            this.activity.detailMap.put("liked", Boolean.TRUE);
        }
    }
    
    final ReadMeContextActivity activity;
}
