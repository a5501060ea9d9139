/*
 * Reloads hot essays from page 1. It sets pageNo to 1 before calling loadEliteEssays, then stops
 * the swipe-refresh indicator.
 */
package app.hot.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;

public class HotEssayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotEssayActivity activity;

    public HotEssayRefreshListener(HotEssayActivity hotEssayActivity) {
        this.activity = hotEssayActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadEliteEssays();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
