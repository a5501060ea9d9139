/*
 * Loads the next page of hot questions. It increments pageNo, for example from 1 to 2, calls
 * loadQuestions and re-enables load-more.
 */
package app.hot.listeners;

import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class HotQALoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public final HotQAActivity activity;

    public HotQALoadMoreListener(HotQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        activity.loadQuestions();
        activity.recyclerView.setLoadMoreEnabled(true);
    }
}
