/*
 * Pull-to-refresh handler for the tab screen: it resets the page counter of the list now shown and
 * reloads that list from page 1.
 */
package app.dramevia.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;

public class DrameViaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DrameViaTabActivity activity;

    public DrameViaRefreshListener(DrameViaTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // inProgress picks the list. Running contests reset page and load "running"; closed ones
        // reset closedPage and load "end". Both pass their page and pageSize through
        // AppHelper.appendIntAndStringReturn with an empty suffix.
        if (activity.inProgress == true) {
            activity.page = 1;
            activity.loadVideos("running", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, ""));
        } else {
            activity.closedPage = 1;
            activity.loadVideos("end", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.closedPage, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, ""));
        }
        // The spinner stops right after loadVideos is called, not when its results arrive.
        activity.refreshLayout.setRefreshing(false);
    }
}
