package app.tourist.match.ui;

import com.garvira.fennodex.presentation.view.activity.tourist.match.EndTouriMatchListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView.LoadMoreListener;

import app.databinding.TouristMatchListBinding;

public class EndMatchLoadMoreListener implements LoadMoreListener {

    public final EndTouriMatchListActivity activity;

    public EndMatchLoadMoreListener(EndTouriMatchListActivity activity) {
        this.activity = activity;
    }

    /**
     * Advances the page before calling loadClosedContests(), so the next request is for the following page; the
     * footer shows loading meanwhile.
     */
    @Override public void onLoadMore() {
        activity.page++;
        activity.getBinding().recyclerView.setLoadingMore(true);
        activity.getViewModel().loadClosedContests();
    }
}
