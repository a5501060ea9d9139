/*
 * Resets HotFrmActivity to page 1 and calls loadPosts, then stops the swipe-refresh indicator.
 * HotFrmLoadMoreListener counts up from the same pageNo.
 */
package app.hot.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;

public class HotFrmRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotFrmActivity activity;

    public HotFrmRefreshListener(HotFrmActivity hotFrmActivity) {
        this.activity = hotFrmActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo =1;
        activity.loadPosts();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
