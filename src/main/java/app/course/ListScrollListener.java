/*
 * Tracks scrolling of a RecyclerView for KCcailiaoListActivity. When a drag starts or scrolling
 * comes to rest, it stores the first visible item position in activity.scrollPosition, and each
 * scroll event logs the view's scroll offsets and scale. The layout manager passed in must be the
 * one attached to the observed RecyclerView, or the stored position belongs to another list.
 */
package app.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;

import app.fennodex.core.AppLog;

public class ListScrollListener extends RecyclerView.OnScrollListener {
    public final KCcailiaoListActivity activity;
    public final LinearLayoutManager layoutManager;

    public ListScrollListener(KCcailiaoListActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The settling state is not handled, so a position is recorded only at the start of a drag
        // and when motion ends.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.scrollPosition = this.layoutManager.findFirstVisibleItemPosition();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                activity.scrollPosition = this.layoutManager.findFirstVisibleItemPosition();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppLog.logError("_____onScrollChangeonScrollChange__________", recyclerView.getScrollX() + "_________________" + recyclerView.getScrollY() + "____" + recyclerView.getScaleX() + "______" + recyclerView.getScaleY());
    }
}
