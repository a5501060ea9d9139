package app.tourist.match.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.tourist.match.EndTouriMatchListActivity;

import app.databinding.TouristMatchListBinding;

public class EndMatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EndTouriMatchListActivity activity;

    public EndMatchRefreshListener(EndTouriMatchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, then reloads; the spinner is hidden right after loadClosedContests() is
        // called, not from its result.
        activity.page = 1;
        activity.getViewModel().loadClosedContests();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
