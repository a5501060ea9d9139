/*
 * Toggles the like state of a ReadMeComments item on screen and on the server. It reads "liked"
 * from detailMap, flips it, swaps the praise button background and changes "totalLikers" by one.
 * It also updates the praise_count text, sets ReadMeContextActivity.needRefresh, and starts an
 * unlike or like task for detailMap's "id". The screen is updated in the same click; nothing here
 * waits for the request.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

public class ReadMeCommentsLikeToggleListener implements View.OnClickListener {
    public final ReadMeComments comments;

    public ReadMeCommentsLikeToggleListener(ReadMeComments readMeComments) {
        comments = readMeComments;
    }
    @Override
    public void onClick(View s) {
        // The cast requires "liked" to hold a Boolean. A missing entry unboxes null and throws
        // NullPointerException.
        if ((Boolean)comments.detailMap.get("liked")) {
            comments.detailMap.put("liked",false);
            comments.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            String id = comments.detailMap.get("id").toString();
            ReadMeContextActivity.needRefresh = true;
            new ReadMeCommentUnlikeTask(comments, id).start2();
            // Example: totalLikers 1 becomes 0, so the count text is cleared instead of showing 0.
            int count = ((Integer)this.comments.detailMap.get("totalLikers")) - 1;
            if (count > 0) {
                AppHelper.setTextFromStringAndInt("", count, (TextView) comments.findViewById(R.id.praise_count));
            } else {
                ((TextView) comments.findViewById(R.id.praise_count)).setText("");
            }
            this.comments.detailMap.put("totalLikers", count);
        } else {
            AppUtils.showTipPopup(s);
            // Example: totalLikers 0 becomes 1 and is shown. The empty-text branch runs only if
            // the stored count was below zero.
            int count = ((Integer)comments.detailMap.get("totalLikers")) + 1;
            if(count>0){
                AppHelper.setTextFromStringAndInt("",count,(TextView)comments.findViewById(R.id.praise_count));
            }else{
                ((TextView)comments.findViewById(R.id.praise_count)).setText("");
            }
            comments.detailMap.put("totalLikers",count);
            String id = comments.detailMap.get("id").toString();
            ReadMeContextActivity.needRefresh = true;
            new ReadMeCommentLikeTask(comments, id).start2();
            comments.praiseButton.setBackgroundResource(R.drawable.praise_on);
            // "liked" is set to true last, after the like task has started and the button
            // background has been changed.
            comments.detailMap.put("liked",true);
        }
    }
}
