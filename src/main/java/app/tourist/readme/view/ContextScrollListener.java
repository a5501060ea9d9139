/*
 * Touch listener that loads the next comment page when the detail ScrollView is dragged to its
 * exact bottom.
 */
package app.tourist.readme.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

/**
 * 功能: 滚动监听，滚动到底部时加载下一页
 */
public class ContextScrollListener implements View.OnTouchListener {
    public final TouristReadMeContextActivity activity;
    /**
     * Set once a load starts in the current drag, so further move events at the bottom do nothing
     * until the next ACTION_DOWN.
     */
    private boolean bottomHandled;

    public ContextScrollListener(TouristReadMeContextActivity activity) {
        this.activity = activity;
    }

    /**
     * A load starts only when scrollY plus the view height equals the measured height of
     * read_me_scrplview's first child, once per drag (ACTION_DOWN starts a new one).
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bottomHandled = false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int scrollY = v.getScrollY();
            int height = v.getHeight();
            // The content height is read from the first child's measured height, not from the
            // touched view.
            int bottom = ((ScrollView) activity.findViewById(R.id.read_me_scrplview)).getChildAt(0).getMeasuredHeight();
            if (scrollY == 0) {
                System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
            }
            // For example, scrollY 1500 plus height 900 triggers a load when the child measures
            // 2400; 1499 plus 900 does not.
            if (!bottomHandled && scrollY + height == bottom) {
                bottomHandled = true;
                TouristReadMeContextActivity activity2 = activity;
                // pageNo is raised before loadComments so the call requests the following page.
                activity2.pageNo++;
                activity2.loadComments(false);
            }
        }
        // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
        return false;
    }
}
