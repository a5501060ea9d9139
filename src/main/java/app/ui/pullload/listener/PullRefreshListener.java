/*
 * Forwards a SwipeRefreshLayout pull to the view's pullLoadMoreListener. It sets isRefresh first,
 * so a repeated pull while a refresh is running is ignored.
 */
package app.ui.pullload.listener;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

public class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public PullLoadMoreRecyclerView recyclerView;

    public PullRefreshListener(PullLoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh() {
        if (!recyclerView.isRefresh) {
            recyclerView.setIsRefresh(true);
            if (recyclerView.pullLoadMoreListener != null) {
                recyclerView.pullLoadMoreListener.onRefresh();
            }
        }
    }
}
