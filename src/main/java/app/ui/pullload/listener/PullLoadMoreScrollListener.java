/*
 * Watches scrolling of the list inside a PullLoadMoreRecyclerView. It enables swipe-to-refresh
 * only while the first item is fully visible, and starts a load-more when a forward scroll fully
 * reveals the last item. State is shared through the view's isRefresh, isLoadMore and hasMore
 * fields. The load flag is raised before onLoadMore so that later scroll events do not start a
 * second load.
 */
package app.ui.pullload.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

public class PullLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public PullLoadMoreRecyclerView recyclerView;

    public PullLoadMoreScrollListener(PullLoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,
                           int dx, int dy) {
        RecyclerView.LayoutManager layoutManager;
        int lastVisibleItem = 0, totalItemCount, firstVisibleItem = 0;

        layoutManager = recyclerView.getLayoutManager();
        totalItemCount = layoutManager.getItemCount();
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager, and
        // both branches use completely visible positions. Any other layout manager leaves both
        // positions at 0.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The array has one slot per span. It is reused below for the first visible (not
            // completely visible) positions, and span 0's entry is taken as the first item.
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisibleItem = findMax(lastPositions);
            firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions)[0];
        }

        // Pull refresh is offered only at the top; at the top, if pull refresh is disabled, the
        // swipe setting is left as it was.
        if (firstVisibleItem == 0) {
            if (this.recyclerView.getPullRefreshEnable())
                this.recyclerView.setSwipeRefreshEnable(true);
        } else {
            this.recyclerView.setSwipeRefreshEnable(false);
        }
        // For example, with 20 items, a forward scroll that leaves item 19 fully visible starts a
        // load, provided no refresh or load is running and hasMore is true.
        if (this.recyclerView.getPushRefreshEnable() && !this.recyclerView.isRefresh && this.recyclerView.hasMore &&
                lastVisibleItem == totalItemCount - 1 && !this.recyclerView.isLoadMore && (dx > 0 || dy > 0)) {
            // End has reached
            this.recyclerView.setIsLoadMore(true);
            if (this.recyclerView.pullLoadMoreListener != null && this.recyclerView.hasMore) {
                this.recyclerView.footerView.setVisibility(View.VISIBLE);
                this.recyclerView.invalidate();
                this.recyclerView.pullLoadMoreListener.onLoadMore();
            }

        }
    }

    /**
     * Returns the largest position among the spans, so [7, 9, 8] gives 9; positions must have at
     * least one entry.
     */
    private int findMax(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
