/*
 * Pull-to-refresh for the match comments list: it rewinds the activity's scroll and page fields to
 * the start and reloads in its current loadMode, stopping the spinner right away.
 */
package app.dynamic.feed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

public class MatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MatchMoreCommdsActivity activity;
    public MatchRefreshListener(MatchMoreCommdsActivity activity) { this.activity = activity; }
    @Override
    public void onRefresh() {
        activity.offset = 0;
        activity.position = 0;
        activity.page = 1;
        final String loadMode = activity.loadMode;
        // The loader is constructed and started while holding the activity's monitor.
        synchronized (activity) {
            new MoreCommdsPageLoader(activity, loadMode).start2();
        }
        activity.swipefresh_layout.setRefreshing(false);
    }
}
