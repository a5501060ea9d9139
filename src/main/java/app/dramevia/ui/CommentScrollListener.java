/*
 * Drives paging of the comment list from the scroll position. Reaching the exact top steps
 * activity.page back by one, and reaching the exact bottom steps it forward. Each step clears
 * activity.commentId and calls loadComments. The atBottom flag remembers whether the previous
 * callback already ended at the bottom, so one arrival there loads only one next page.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

/**
 * Scroll listener for comment list pagination.
 */
public class CommentScrollListener implements AbsListView.OnScrollListener {

    private final DrameViaCommenListActivity activity;

    /**
     * True when the last onScroll ended with the last row's bottom edge flush with the list's
     * bottom edge.
     */
    private boolean atBottom;

    public CommentScrollListener(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        boolean wasAtBottom = atBottom;
        // This is reset on every call and only the bottom branch sets it again, so scrolling away
        // from the bottom re-arms the next-page load.
        atBottom = false;
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = activity.listView.getChildAt(0);
            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                // Page 1 has nothing before it. For example, on page 3 a top reach sets page 2 and
                // reloads. This branch does not check atBottom, so each callback at the top while
                // page > 1 steps back one more page.
                if (activity.page > 1) {
                    activity.refreshing = true;
                    activity.hasMore = true;
                    activity.commentId = "";
                    activity.page -= 1;
                    activity.loadComments();
                }
            }
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastVisibleItemView = activity.listView.getChildAt(activity.listView.getChildCount() - 1);
            if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == activity.listView.getHeight()) {
                atBottom = true;
                // hasMore stops paging past the end. The !wasAtBottom check limits loading to the
                // first callback of an arrival, since onScroll can fire again while the list rests
                // at the bottom.
                if (activity.hasMore && !wasAtBottom) {
                    activity.commentId = "";
                    activity.page += 1;
                    activity.loadComments();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
