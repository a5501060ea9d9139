/*
 * Toggles the like on a read-me notice optimistically. It starts the like or unlike task, swaps
 * the button image, and updates the count and detailMap's liked and likers at once, without
 * waiting for the server.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

public class ReadMeLikeToggleClick implements View.OnClickListener{

  public final NoticeReadMeContextActivity activity;
  public ReadMeLikeToggleClick(NoticeReadMeContextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // liked and likers are cast straight to boolean and int, so detailMap must hold them as
    // Boolean and Integer.
    boolean liked = (boolean) activity.detailMap.get("liked");
    if (liked) {
      new NoticeReadMeUnlikeTask(activity, activity.detailMap.get("id").toString()).execute();
      activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
      // A count of zero shows blank: likers 1 becomes 0 and shows nothing, while 3 becomes 2 and
      // shows 2.
      int nowAddLike = ((int) activity.detailMap.get("likers")) - 1;
      if(nowAddLike > 0) {
        AppHelper.setTextFromStringAndInt("", nowAddLike, activity.praiseCountView);
      } else {
        activity.praiseCountView.setText("");
      }
      // The new values are stored so that the next tap toggles from them.
      activity.detailMap.put("likers", nowAddLike);
      activity.detailMap.put("liked", false);
    } else {
      // The tip popup appears only when liking.
      AppUtils.showTipPopup(v);
      new NoticeReadMeLikeTask(activity, activity.detailMap.get("id").toString()).execute();
      activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
      int nowAddLike = ((int) activity.detailMap.get("likers")) + 1;
      if(nowAddLike > 0) {
        AppHelper.setTextFromStringAndInt("", nowAddLike, activity.praiseCountView);
      } else {
        activity.praiseCountView.setText("");
      }
      activity.detailMap.put("likers", nowAddLike);
      activity.detailMap.put("liked", true);

    }

  }
}
