package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import ui.dialog.LoadMoreScrollListener;

/**
 * A RecyclerView that asks its LoadMoreListener for the next page when the last item scrolls into
 * view, once per load: the list calls notifyMoreFinish when the page has arrived.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public LoadMoreListener loadMoreListener;
    public RecyclerView.Adapter adapter;
    public boolean canLoadMore = true;
    public boolean isLoadingMore;
    public int lastPosition;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        canLoadMore = enabled;
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void enableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setAutoLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    /**
     * The requested page has arrived; hasMore tells whether another may follow.
     */
    public void notifyMoreFinish(boolean hasMore) {
        setLoadingMore(false);
        setLoadMoreEnabled(hasMore);
    }

    public void setLoadComplete(boolean hasMore) {
        notifyMoreFinish(hasMore);
    }

    public void finishLoadMore(boolean hasMore) {
        notifyMoreFinish(hasMore);
    }

    /**
     * The adapter position of the last item on screen.
     */
    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }
}
