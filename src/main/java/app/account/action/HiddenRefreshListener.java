/*
 * On a swipe-to-refresh of the hidden-posts screen, starts the list over by setting page back to
 * 1, clearing the shown items and starting a list task with the activity's presenter.
 */
package app.account.action;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.HiddenbyyouActivity;

import app.share.task.list.HiddenPostPresenter;
import app.share.task.list.HidePostListTask;

public class HiddenRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HiddenbyyouActivity activity;

    public HiddenRefreshListener(HiddenbyyouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // HiddenLoadMoreListener counts up from this starting page.
        activity.page = 1;
        activity.items.clear();
        HiddenPostPresenter hiddenPostPresenter = activity.getViewModel();
        new HidePostListTask(hiddenPostPresenter).start2();
    }
}
