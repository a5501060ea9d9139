/*
 * Loads the next comment page when the list is scrolled to its very end. onScroll first checks
 * that the last adapter item is visible, then that the last child's bottom meets the list's
 * bottom. If the activity reports more pages, it advances the page number and starts
 * CommentListLoader.
 */
package app.dynamic.teachingvideo;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

/**
 * 评论列表加载更多的滚动监听器。
 */
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    public final TeachViewDialogCommndActivity activity;

    public LoadMoreScrollListener(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 items, 12 visible from index 8 gives 8 + 12 = 20, yet the last row may still be
        // partly below the edge, so the pixel check follows.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            // 如果最后一个子项的底部与列表底部一致，则判定为滚动到底部。
            ListView listView = activity.listView;
            View last = listView.getChildAt(listView.getChildCount() - 1);
            if (last != null && last.getBottom() == activity.listView.getHeight()) {
                if (activity.hasMore) {
                    // The page number is advanced first, so anything the loader reads from
                    // activity.page already sees the next page.
                    activity.page++;
                    synchronized (activity) {
                        new CommentListLoader(activity).start2();
                    }
                }
            }
        }
    }
}
