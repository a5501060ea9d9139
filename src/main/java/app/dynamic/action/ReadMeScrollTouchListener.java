package app.dynamic.action;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import app.fennodex.core.AppLog;

/**
 * Loads the next page of comments when the scroll view is moved to its bottom.
 */
public class ReadMeScrollTouchListener implements View.OnTouchListener {

    public final ReadMeComments comments;

    private boolean atBottom;

    public ReadMeScrollTouchListener(ReadMeComments comments) {
        this.comments = comments;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_MOVE is handled. Returning false always lets the scroll view process the
        // touch itself.
        if (event.getAction() != MotionEvent.ACTION_MOVE) return false;
        View scrollView = view;
        int scrollY = scrollView.getScrollY();
        int viewHeight = scrollView.getHeight();
        View innerCont = comments.findViewById(R.id.read_me_comments_view);
        // read_me_comments_view must be a ScrollView with at least one child.
        int totalHeight = ((ScrollView) innerCont).getChildAt(0).getMeasuredHeight();
        if (scrollY == 0)
            System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);

        AppLog.logError("__________", (scrollY + viewHeight) + "__________________" + totalHeight);
        // The bottom counts only on exact equality: 1200 + 800 == 2000. Only the first MOVE event
        // on reaching the bottom advances pageNo and loads.
        boolean reached = (scrollY + viewHeight) == totalHeight;
        if (reached && !atBottom) {
            comments.pageNo++;
            comments.loadComments();
        }
        atBottom = reached;
        return false;
    }
}
