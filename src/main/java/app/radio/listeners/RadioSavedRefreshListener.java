package app.radio.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.radio.RadioSavedActivity;

import app.databinding.TitledRecyclerBinding;

public class RadioSavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RadioSavedActivity activity;

    public RadioSavedRefreshListener(RadioSavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; the indicator is turned off as soon as loadSavedRadioList returns.
        activity.pageNumber=1;
        activity.getViewModel().loadSavedRadioList();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
