/*
 * Fetches the next page of recently listened radios when the list reaches its end. page is
 * incremented first, so it is already advanced when loadRecentlyRadioList runs;
 * RadioListenedRefreshListener sets it back to one.
 */
package app.radio.listeners;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListenedListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class RadioListenedLoadMoreListener  implements LoadMoreRecyclerView.LoadMoreListener{
    private final RadioListenedListActivity activity;

    public RadioListenedLoadMoreListener(RadioListenedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getViewModel().loadRecentlyRadioList();
    }
}
