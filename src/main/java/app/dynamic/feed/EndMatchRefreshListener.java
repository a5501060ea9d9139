/*
 * Pull-to-refresh handler for EndMatchListActivity. It shares the activity's pageIndex with
 * EndMatchLoadMoreListener, which adds one per load-more. Resetting the value here to 1 means the
 * next load-more asks for page 2.
 */
package app.dynamic.feed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.match.EndMatchListActivity;

import app.databinding.RecyclerRefreshBinding;

public class EndMatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EndMatchListActivity activity;

    public EndMatchRefreshListener(EndMatchListActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh restarts at page 1, and the spinner stops right after loadEndMatchList() is called.
        activity.pageIndex = 1;
        activity.getViewModel().loadEndMatchList();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
