package app.tourist.readme.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

import app.fennodex.core.AppLog;

/**
 * 功能: 滚动监听，滚动到底部时加载下一页
 */
public class CommentsScrollListener implements View.OnTouchListener {
    public final TourisReadMeComments activity;
    private boolean atBottom;

    public CommentsScrollListener(TourisReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and up events never trigger a load.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int scrollY = v.getScrollY();
            int height = v.getHeight();
            int bottom = ((ScrollView) activity.findViewById(R.id.read_me_comments_view)).getChildAt(0).getMeasuredHeight();
            if (scrollY == 0) {
                System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
            }
            AppLog.logError("__________", (scrollY + height) + "__________________" + bottom);
            // Only an exact match counts. For example, scrollY 1200 plus height 800 loads when the
            // child measures 2000. Only the first move event on reaching the bottom raises
            // pageIndex and starts a load.
            boolean reached = scrollY + height == bottom;
            if (reached && !atBottom) {
                TourisReadMeComments activity2 = activity;
                activity2.pageIndex++;
                new CommentsLoader(activity2).execute();
            }
            atBottom = reached;
        }
        return false;
    }
}
