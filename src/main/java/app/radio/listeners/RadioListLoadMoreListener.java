package app.radio.listeners;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class RadioListLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    private final RadioListActivity activity;

    public RadioListLoadMoreListener(RadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page before reloading, so loadRadioList fetches the page after the last
        // one shown.
        activity.page++;
        activity.getViewModel().loadRadioList();
    }
}
