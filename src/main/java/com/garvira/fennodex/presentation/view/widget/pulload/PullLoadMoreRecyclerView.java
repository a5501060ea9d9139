package com.garvira.fennodex.presentation.view.widget.pulload;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.pullload.listener.PullLoadMoreScrollListener;
import app.ui.pullload.listener.PullRefreshListener;

/**
 * A list with pull-to-refresh at the top and load-more at the bottom: a RecyclerView in a
 * SwipeRefreshLayout, with a footer shown while more is loading.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnLoadMoreListener extends PullLoadMoreListener {
    }

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView footerView;
    public PullLoadMoreListener pullLoadMoreListener;
    public boolean hasMore = true;
    public boolean isRefresh;
    public boolean isLoadMore;
    public boolean pullRefreshEnable = true;
    public boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.addOnScrollListener(new PullLoadMoreScrollListener(this));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setVisibility(View.GONE);
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setupLayout() {
        setLinearLayout();
    }

    public void initLayout() {
        setLinearLayout();
    }

    public void initView() {
        setLinearLayout();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setFooterViewText(CharSequence text) {
        footerView.setText(text);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        pullLoadMoreListener = listener;
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setIsRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setIsLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * The refresh or the next page has arrived: the spinner and the footer go away.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(View.GONE);
    }

    public void setLoadCompleted() {
        setPullLoadMoreCompleted();
    }

    public void completeLoading() {
        setPullLoadMoreCompleted();
    }

    public void finishLoading() {
        setPullLoadMoreCompleted();
    }
}
