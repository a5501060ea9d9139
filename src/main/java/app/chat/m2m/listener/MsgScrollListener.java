package app.chat.m2m.listener;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

import app.databinding.ListEditBinding2;

/**
 * Records the list position when scrolling stops and clears the unread marker once the user is
 * near the bottom.
 */
public class MsgScrollListener implements AbsListView.OnScrollListener {
    public final M2mMsgActivity activity;

    public MsgScrollListener(M2mMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.retryCount = activity.getBinding().listView.getFirstVisiblePosition();
            View topChild = activity.getBinding().listView.getChildAt(0);
            // An empty list has no child at index 0, so the top offset falls back to 0.
            activity.retryIndex = (topChild == null) ? 0 : topChild.getTop();
            activity.scrollOffset = (int) absListView.getScaleY();
            Log.e("________vs_________", activity.scrollOffset + "");
            // Fewer than two rows below the last visible index counts as the bottom; e.g. count
            // 50, last visible 49 gives 1.
            if (activity.getBinding().listView.getCount() - activity.getBinding().listView.getLastVisiblePosition() < 2) {
                activity.getBinding().nameText.setVisibility(View.GONE);
                activity.unreadCount = 0;
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
