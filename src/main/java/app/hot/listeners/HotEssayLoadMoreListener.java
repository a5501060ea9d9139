/*
 * Asks for the next page of hot essays. It increments the activity's pageNo, for example from 2 to
 * 3, then calls loadEliteEssays and re-enables load-more.
 */
package app.hot.listeners;

import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class HotEssayLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public final HotEssayActivity activity;

    public HotEssayLoadMoreListener(HotEssayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo++;
        activity.loadEliteEssays();
        activity.recyclerView.setLoadMoreEnabled(true);
    }
}
