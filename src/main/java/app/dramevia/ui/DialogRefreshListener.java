/*
 * Pull-to-refresh handler for the comment dialog that resets paging to page 1, marks more pages as
 * available and reloads the comments.
 */
package app.dramevia.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

public class DialogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LanguageSDialogCommndActivity activity;

    public DialogRefreshListener(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.hasMore = true;
        activity.page = 1;
        activity.loadComments();
        // The spinner is cleared as soon as loadComments returns.
        activity.refreshLayout.setRefreshing(false); // 停止刷新
    }
}
