/*
 * Restarts hot questions at page 1. It sets pageNo before calling loadQuestions, then stops the
 * swipe indicator.
 */
package app.hot.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;

public class HotQARefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HotQAActivity activity;

    public HotQARefreshListener(HotQAActivity hotQAActivity) {
        this.activity = hotQAActivity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadQuestions();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
