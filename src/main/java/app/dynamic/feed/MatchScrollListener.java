/*
 * Records the list's scroll state into the activity's fields whenever the list comes to rest, and
 * logs those values. Nothing is tracked while the list is moving.
 */
package app.dynamic.feed;

import android.view.View;
import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

import app.fennodex.core.AppLog;

public class MatchScrollListener implements AbsListView.OnScrollListener {
    public final MatchMoreCommdsActivity activity;
    public MatchScrollListener(MatchMoreCommdsActivity activity) { this.activity = activity; }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // offset stores the first visible position and position stores that row's top, or 0 when
        // no child exists. selectedIndex is set from the horizontal scroll.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.offset = activity.dlinat_list.getFirstVisiblePosition();
            View firstChild = activity.dlinat_list.getChildAt(0);
            activity.position = (firstChild != null) ? firstChild.getTop() : 0;
            // getScrollX is the list view's own horizontal scroll, not a row index.
            activity.selectedIndex = activity.dlinat_list.getScrollX();
            AppLog.logError("_____onScrollStateChanged_______",
                    activity.selectedIndex + "____" + activity.offset + "________" + activity.position + "___" +
                            activity.dlinat_list.getScrollX() + "___" + activity.dlinat_list.getScrollY() + "____" +
                            activity.dlinat_list.getRotationX() + "____" + activity.dlinat_list.getRotationY());
        }
    }
    /**
     * Left empty, so positions are captured only once the list is idle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
