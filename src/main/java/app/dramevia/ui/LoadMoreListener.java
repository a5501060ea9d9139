/*
 * Loads the next page when the list scrolls to its end. The activity's inProgress flag selects
 * which counter advances: page for "running" contests or closedPage for "end" ones, so each list
 * keeps its own position.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.helper.AppHelper;

public class LoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {

    public final DrameViaTabActivity activity;

    public LoadMoreListener(DrameViaTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.inProgress) {
            // The counter is incremented before loadVideos, so a page value of 1 requests page 2;
            // both numbers are passed as strings.
            activity.page++;
            activity.loadVideos("running", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, ""));
        } else {
            activity.closedPage++;
            activity.loadVideos("end", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.closedPage, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, ""));
        }
        activity.recyclerView.setLoadingMore(true);
    }
}
