/*
 * Loads the next page of comments when a ListView is scrolled flush to its bottom. onScroll checks
 * that the last adapter item is visible and that the last child's bottom edge meets the list's
 * height. While activity.visible is true, it then increments activity.page and starts a
 * CommentsLoadTask. That task reads the page field and clears visible once a page comes back
 * empty.
 */
package app.question.context;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

public class CommentScrollListener implements AbsListView.OnScrollListener {
    public final QuestionDialogCommndActivity activity;

    public CommentScrollListener(QuestionDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 5 plus visible 5 equals total 10, so item 9 is on screen. An empty list
        // gives 0 + 0 == 0, so it also passes this test and reaches the null check below.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastItemView = activity.listView.getChildAt(activity.listView.getChildCount() - 1);
            // getChildAt returns null when the list has no children, so an empty list stops here.
            if (lastItemView == null) {
                return;
            }
            if (lastItemView.getBottom() == activity.listView.getHeight()) {

                if (activity.visible) {
                    activity.page++;
                    synchronized (activity) {
                        CommentsLoadTask task = new CommentsLoadTask(activity);
                        task.start2();
                    }
                }
            }
        }
    }
}
