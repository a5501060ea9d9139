/*
 * Reloads hot dynamics from the first page. It sets the shared pageNo to 1 before calling
 * loadEliteDynamics, then clears the swipe indicator and turns load-more back on; for example,
 * page 4 drops back to 1.
 */
package app.hot.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.hot.HotDynamicActivity;

public class HotDynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotDynamicActivity activity;

    public HotDynamicRefreshListener(HotDynamicActivity hotDynamicActivity) {
        this.activity = hotDynamicActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo=1;
        activity.loadEliteDynamics();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.recyclerView.setLoadMoreEnabled(true);
    }
}
