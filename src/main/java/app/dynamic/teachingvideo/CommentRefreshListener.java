/*
 * Handles swipe-to-refresh in the comment dialog by resetting paging (hasMore true, page 1) and
 * calling loadVideoDetail.
 */
package app.dynamic.teachingvideo;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

public class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TeachViewDialogCommndActivity activity;

    public CommentRefreshListener(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.hasMore = true;
        activity.page = 1;
        TeachViewDialogCommndActivity.loadVideoDetail(activity);
        // The spinner is stopped right after the load is started, not when the load finishes.
        activity.refreshLayout.setRefreshing(false);
    }
}
