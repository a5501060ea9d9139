/*
 * Reloads hot translations from page 1 through loadData. It stops the activity's refreshLayout
 * indicator rather than a swipeRefreshLayout field.
 */
package app.hot.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;

public class HotTransRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotTransActivity activity;

    public HotTransRefreshListener(HotTransActivity hotTransActivity) {
        this.activity = hotTransActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadData();
        activity.refreshLayout.setRefreshing(false);
    }
}
