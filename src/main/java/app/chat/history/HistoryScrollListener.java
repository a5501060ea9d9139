/*
 * Loads the next history page when the list comes to rest with its first row visible. onScroll
 * records the first visible position. When the list turns idle at position 0, onScrollStateChanged
 * increments the activity's pageNumber before starting a HistoryLoadTask for memberId, so the task
 * reads the new page number.
 */
package app.chat.history;

import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;

public class HistoryScrollListener implements AbsListView.OnScrollListener {
    public final LishiChatActivity activity;
    public int firstVisibleItem;

    public HistoryScrollListener(LishiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && firstVisibleItem == 0) {

            activity.pageNumber++;
            final String conversationId = activity.memberId;
            HistoryLoadTask task = new HistoryLoadTask(this.activity, conversationId);
            task.start2();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
}
