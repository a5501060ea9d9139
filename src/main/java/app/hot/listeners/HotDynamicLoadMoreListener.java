/*
 * Fetches the next page of hot dynamics. The listener raises the activity's pageNo by one, then
 * calls loadEliteDynamics, stops the swipe indicator and re-enables load-more.
 * HotDynamicRefreshListener resets the same pageNo to 1.
 */
package app.hot.listeners;

import com.garvira.fennodex.presentation.view.activity.hot.HotDynamicActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class HotDynamicLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public final HotDynamicActivity activity;

    public HotDynamicLoadMoreListener(HotDynamicActivity hotDynamicActivity) {
        this.activity = hotDynamicActivity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo+=1;
        activity.loadEliteDynamics();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.recyclerView.setLoadMoreEnabled(true);
    }
}
