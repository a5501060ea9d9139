/*
 * Fetches the next page of hot translations. It adds one to pageNo, calls loadData, then turns
 * load-more back on.
 */
package app.hot.listeners;

import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class HotTransLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public final HotTransActivity activity;

    public HotTransLoadMoreListener(HotTransActivity hotTransActivity) {
        this.activity = hotTransActivity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo += 1;
        activity.loadData();
        activity.recyclerView.setLoadMoreEnabled(true);
    }
}
