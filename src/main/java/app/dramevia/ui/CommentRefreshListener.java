/*
 * Swipe-to-refresh handler that resets the comment paging state to hasMore true, an empty
 * commentId and page 1, and then calls loadComments to start again from the first page.
 */
package app.dramevia.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

public class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DrameViaCommenListActivity activity;

    public CommentRefreshListener(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hasMore = true;
        activity.commentId  = "";
        activity.page = 1;
        activity.loadComments();
        // The refresh spinner is turned off as soon as loadComments returns.
        activity.refreshLayout.setRefreshing(false);
    }

}
