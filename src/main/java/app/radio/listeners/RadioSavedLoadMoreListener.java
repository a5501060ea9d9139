/*
 * Fetches the next page of saved radios when the list reaches its end. pageNumber is incremented
 * before loadSavedRadioList runs, and RadioSavedRefreshListener resets it to one.
 */
package app.radio.listeners;

import com.garvira.fennodex.presentation.view.activity.radio.RadioSavedActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class RadioSavedLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    private final RadioSavedActivity activity;

    public RadioSavedLoadMoreListener(RadioSavedActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNumber++;
        activity.getViewModel().loadSavedRadioList();
    }
}
