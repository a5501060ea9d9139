/*
 * When the hidden-posts list reaches its end, moves the activity's page counter forward by one and
 * starts a page task with the activity's presenter.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.HiddenbyyouActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.share.task.list.HiddenPostPresenter;
import app.share.task.list.HidePostPageTask;

public class HiddenLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    private final HiddenbyyouActivity activity;

    public HiddenLoadMoreListener(HiddenbyyouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the task starts; HiddenRefreshListener puts it back to 1 on
        // refresh.
        activity.page++;
        HiddenPostPresenter presenter = activity.getViewModel();
        new HidePostPageTask(presenter).start2();
    }
}
