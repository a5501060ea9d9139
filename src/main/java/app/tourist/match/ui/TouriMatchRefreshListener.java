package app.tourist.match.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchListActivity;

import app.databinding.LoadMoreListBaseBinding;

public class TouriMatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TouriMatchListActivity activity;

    public TouriMatchRefreshListener(TouriMatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Back to the first page, then reload; the spinner is turned off right after loadUnclosedContests() is
        // called, not from its result.
        activity.page = 1;
        activity.getViewModel().loadUnclosedContests();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
