/*
 * Watches touches on the read-aloud scroll view and asks the activity for the next comments page
 * when a drag reaches the bottom, at most once per gesture.
 */
package app.dynamic.action;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class ReadMeScrollListener implements View.OnTouchListener {
    public final NoticeReadMeContextActivity activity;
    private boolean bottomHandled;

    public ReadMeScrollListener(NoticeReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new touch clears the flag, so every drag can load one more page.
            bottomHandled = false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if(view.getScrollY()  ==0)
            {
                // Prints the scroll position when the view is at the top; nothing else happens
                // there.
                System.out.println("滑动到了顶端 view.getScrollY()="+view.getScrollY());
            }
            // Bottom means exact equality. For example, child height 2400, view height 800 and
            // scrollY 1600 triggers the load, while a position past that sum does not.
            if(!bottomHandled && view.getScrollY() + view.getHeight() == ((ScrollView)activity.findViewById(R.id.read_me_scrplview)).getChildAt(0).getMeasuredHeight()){
                //到达底部了进行加载
                bottomHandled = true;
                activity.pageNo++;
                // The page number is raised before loading, and false is passed through to
                // loadComments.
                activity.loadComments(false);

            }
        }
        // Returning false lets the scroll view go on handling the touch, so scrolling still works.
        return false;
    }
}
