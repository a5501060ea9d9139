/*
 * Loads the next page of dialog comments when the list is scrolled fully to its end, remembering
 * the item count and page of its last request so repeated scroll callbacks don't ask twice.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

public class DialogScrollListener implements AbsListView.OnScrollListener {
    public final LanguageSDialogCommndActivity activity;
    /**
     * A value of -1 means nothing has been requested yet.
     */
    private int requestedTotal = -1;
    private long requestedPage = -1;

    public DialogScrollListener(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            ListView listView = activity.listView;
            View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
            // Only a fully shown last row, whose bottom equals the list height, triggers a load.
            if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == activity.listView.getHeight()) {
                // With 10 rows on page 1, the end sets page 2 and stores 10 and 2; later end
                // scrolls at 10 rows are skipped until page 2's rows raise the total, and a
                // refresh back to page 1 also differs from the stored page.
                if (activity.hasMore && (totalItemCount != requestedTotal || activity.page != requestedPage)) {
                    activity.page += 1;
                    requestedTotal = totalItemCount;
                    requestedPage = activity.page;
                    activity.loadComments();
                }
            }
        }
    }
}
