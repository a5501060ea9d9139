/*
 * Loads the next page of comments once the comment list is scrolled to its very end. While
 * activity.hasMore is set, it bumps activity.page and starts a TranslationCommentLoader.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    public final TranslatiDialogCommndActivity activity;

    public LoadMoreScrollListener(TranslatiDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First check: the adapter's last item is on screen. For example, with 10 items, a
        // firstVisibleItem of 6 and 4 visible rows gives 6 + 4 = 10.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastVisibleItemView = activity.commentList.getChildAt(
                    activity.commentList.getChildCount() - 1);
            // Second check: the bottom of the last child must sit exactly at the list's height,
            // meaning that row is fully shown rather than partly cut off.
            if (lastVisibleItemView != null
                    && lastVisibleItemView.getBottom() == activity.commentList.getHeight()) {
                if (activity.hasMore) {
                    activity.page++;
                    new TranslationCommentLoader(activity).start();
                }
            }
        }
    }
}
