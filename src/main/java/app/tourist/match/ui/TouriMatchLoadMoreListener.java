package app.tourist.match.ui;

import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView.LoadMoreListener;

import app.databinding.LoadMoreListBaseBinding;

public class TouriMatchLoadMoreListener implements LoadMoreListener {

    public final TouriMatchListActivity activity;

    public TouriMatchLoadMoreListener(TouriMatchListActivity activity) {
        this.activity = activity;
    }

    /**
     * Same paging as the finished-match list, but through LoadMoreListBaseBinding; page is
     * advanced before loadUnclosedContests() is called.
     */
    @Override public void onLoadMore() {
        activity.page++;
        activity.getBinding().recyclerView.setLoadingMore(true);
        activity.getViewModel().loadUnclosedContests();
    }
}
