/*
 * Pull-to-refresh handler for the dynamic list. It sets showFollow on the adapter, puts the page
 * counter back to 1 and starts DynamicPageLoadTask.
 */
package app.dynamic.action;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;

import app.databinding.RefreshRecyclerBinding;

public class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DynamicActivity activity;

    public DynamicRefreshListener(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.adapter.showFollow = true;
        activity.page = 1;
        new DynamicPageLoadTask(activity).start2();
        // The refresh indicator is turned off right after the task is started, not from the task's
        // result.
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
