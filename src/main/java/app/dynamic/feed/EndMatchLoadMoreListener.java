package app.dynamic.feed;

import com.garvira.fennodex.presentation.view.activity.match.EndMatchListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.databinding.RecyclerRefreshBinding;

public class EndMatchLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {

    public final EndMatchListActivity activity;

    public EndMatchLoadMoreListener(EndMatchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        // The page number is advanced and the list is flagged as loading before loadEndMatchList() is called.
        activity.pageIndex = activity.pageIndex + 1;
        activity.getBinding().recyclerView.setLoadingMore(true);
        activity.getViewModel().loadEndMatchList();
    }
}
