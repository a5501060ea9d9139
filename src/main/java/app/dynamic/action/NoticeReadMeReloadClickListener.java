/*
 * Click handler that reloads comments on the notice read-me screen, after deriving pageNo from
 * scrollTarget.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import app.media.files.StringUtils;

public class NoticeReadMeReloadClickListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;

    public NoticeReadMeReloadClickListener(NoticeReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(activity.scrollTarget)) {
            // A non-numeric scrollTarget makes parseInt throw NumberFormatException.
            int _target = Integer.parseInt(activity.scrollTarget);
            if (_target > 10) {
                // For example, "35" gives pageNo 35/10-1 = 2 and scrollTarget "25". Values of 10
                // or less leave both unchanged.
                activity.pageNo = (_target / 10) - 1;
                activity.scrollTarget = "" + (_target - 10);
            }
        }
        // This clamps to page 1; for example, a target of 15 gives 15/10-1 = 0, which becomes 1.
        if(activity.pageNo<=0){
            activity.pageNo = 1;
        }
        activity.loadComments(false);
    }
}
