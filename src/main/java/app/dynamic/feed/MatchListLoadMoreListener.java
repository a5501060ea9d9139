package app.dynamic.feed;

import com.garvira.fennodex.presentation.view.activity.match.MatchListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class MatchListLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {

    public final MatchListActivity activity;

    public MatchListLoadMoreListener(MatchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        // The page is advanced before loadMatchList(); unlike the end-match list, no loading flag is set.
        activity.page = activity.page + 1;
        activity.getViewModel().loadMatchList();
    }
}
