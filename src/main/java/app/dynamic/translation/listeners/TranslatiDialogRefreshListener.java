/*
 * Restarts the comment list from the first page on swipe-to-refresh. hasMore and page are reset
 * before loadDetail runs, so that load starts fresh.
 */
package app.dynamic.translation.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;

public class TranslatiDialogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TranslatiDialogCommndActivity activity;

    public TranslatiDialogRefreshListener(TranslatiDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hasMore = true;
        activity.page = 1;
        activity.loadDetail();
        // The spinner is stopped right after loadDetail is called, without waiting for its data.
        activity.refreshLayout.setRefreshing(false);
    }
}
