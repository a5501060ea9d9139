package app.chat.m2m.listener;

import android.view.View;
import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.databinding.GrpMsgLayoutBinding;

/**
 * Scroll listener that tracks the list position and hides the new message hint at the bottom
 */

public class GrpMsgScrollListener implements AbsListView.OnScrollListener {

    public final GrpMsgActivity activity;

    public GrpMsgScrollListener(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Works only once scrolling has stopped. tempCount saves the first visible position for
        // GrpMsgHandler to restore.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.tempCount = activity.getBinding().messageList.getFirstVisiblePosition();
            // Last visible index
            int visibleCount = view.getLastVisiblePosition();
            // Adapter total item count
            int totalCount = view.getCount();
            // Number of items not visible below
            int bottomRemainCount = activity.getBinding().messageList.getCount() - activity.getBinding().messageList.getLastVisiblePosition();
            // For example, 20 items with last visible index 19 gives 1. Near the bottom, the
            // new-message hint is hidden and its count reset.
            if (bottomRemainCount < 2) {

                activity.getBinding().voice.setVisibility(View.GONE);
                activity.newMessageCount = 0;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
