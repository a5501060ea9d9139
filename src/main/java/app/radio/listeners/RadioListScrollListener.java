/*
 * Saves the radio list's scroll position through RadioListActivity.saveScrollPosition on every
 * scroll state change. The save is skipped while the RecyclerView has no layout manager.
 */
package app.radio.listeners;

import android.support.v7.widget.RecyclerView;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;

public class RadioListScrollListener extends RecyclerView.OnScrollListener {
    private final RadioListActivity activity;

    public RadioListScrollListener(RadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView.getLayoutManager() != null) {
            RadioListActivity.saveScrollPosition(activity);
        }
    }
}
