/*
 * Requests the next page of the dynamic list. The activity's shared page counter is raised before
 * DynamicPageLoadTask is created, so the task is started after the counter already holds the new
 * page.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class DynamicLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    public final DynamicActivity activity;

    public DynamicLoadMoreListener(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        new DynamicPageLoadTask(activity).start2();
    }
}
