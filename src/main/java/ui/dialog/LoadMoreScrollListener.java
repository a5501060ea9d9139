/*
 * Asks a LoadMoreRecyclerView for more items when the user scrolls down to its last item. It
 * checks the view's listener and its canLoadMore and isLoadingMore flags. It marks loading and
 * records the last visible position before calling onLoadMore, so later scroll events don't fire
 * it again.
 */
package ui.dialog;

import android.support.v7.widget.RecyclerView;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final LoadMoreRecyclerView recyclerView;

    public LoadMoreScrollListener(LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (recyclerView.loadMoreListener != null && recyclerView.canLoadMore) {
            // dy > 0 means scrolling toward the end; upward scrolls never trigger loading.
            if (!recyclerView.isLoadingMore && dy > 0) {
                int lastVisibleItemPosition = LoadMoreRecyclerView.getLastVisiblePosition(recyclerView);
                // The end is reached when the zero-based last visible position plus one equals
                // adapter.getItemCount().
                if (lastVisibleItemPosition + 1 == recyclerView.adapter.getItemCount()) {
                    // Set before the callback so that scroll events during loading are ignored
                    // until the flag is cleared.
                    recyclerView.setLoadingMore(true);
                    recyclerView.lastPosition = lastVisibleItemPosition;
                    recyclerView.loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
