/*
 * Pull-to-refresh handler for MatchListActivity. It shares the activity's page counter with
 * MatchListLoadMoreListener, which adds one per load-more. Setting the counter back to 1 here
 * means the following load-more requests page 2.
 */
package app.dynamic.feed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.match.MatchListActivity;

import app.databinding.MatchListBinding;

public class MatchListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MatchListActivity activity;

    public MatchListRefreshListener(MatchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh restarts at page 1, and the spinner stops right after loadMatchList() is called.
        activity.page = 1;
        activity.getViewModel().loadMatchList();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
