/*
 * Handles swipe-to-refresh on the recruit list: each pull starts a new RecruitListTask for the
 * activity.
 */
package app.invite;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;

public class RecruitRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewusersListActivity activity;

    public RecruitRefreshListener(NewusersListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRefresh() {
        new RecruitListTask(this.activity).execute();
        // The refresh spinner is turned off in the same call that starts the task, not from the
        // task's onResult.
        this.activity.refreshLayout.setRefreshing(false);
    }
}
