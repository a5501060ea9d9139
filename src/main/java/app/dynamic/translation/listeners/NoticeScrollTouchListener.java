/*
 * Requests the next page of translations when a drag on the notice scroll view reaches the bottom.
 * A down event resets pageRequested. Each move event compares the scroll offset plus the view
 * height with the measured height of the ScrollView's first child. At most one request per gesture
 * bumps pageNo and calls loadTranslations(false).
 */
package app.dynamic.translation.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.fennodex.core.AppLog;

public class NoticeScrollTouchListener implements View.OnTouchListener {
    public final NoticeTranslationContextActivity activity;
    private boolean pageRequested;

    public NoticeScrollTouchListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pageRequested = false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int scrollY = v.getScrollY();
            int height = v.getHeight();
            ScrollView scrollerView = (ScrollView) activity.findViewById(R.id.read_me_scrplview);
            // For example, with a child height of 2400, a view height of 800 and scrollY of 1600,
            // the sum is 2400, which triggers a load.
            int scrollViewHeight = scrollerView.getChildAt(0).getMeasuredHeight();

            // This print and the log below only report values and do not affect paging.
            if (scrollY == 0) System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);

            AppLog.logError("__________", (scrollY + height) + "__________________" + scrollViewHeight);
            // The check is for exact equality, and only the first move event at the bottom in a
            // drag asks for another page.
            if ((scrollY + height) == scrollViewHeight && !pageRequested) {
                pageRequested = true;
                activity.pageNo++;
                activity.loadTranslations(false);
            }
        }
        // Returning false leaves the event unconsumed, so the ScrollView still scrolls normally.
        return false;
    }
}
