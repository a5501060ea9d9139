/*
 * Requests the next page of posts on HotFrmActivity. It increments pageNo, calls loadPosts and
 * re-enables load-more on the recycler view.
 */
package app.hot.listeners;

import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class HotFrmLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public final HotFrmActivity activity;

    public HotFrmLoadMoreListener(HotFrmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo ++;
        activity.loadPosts();
        activity.recyclerView.setLoadMoreEnabled(true);
    }
}
