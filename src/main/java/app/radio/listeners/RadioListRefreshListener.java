package app.radio.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;

import app.databinding.RecyclerBaseBinding;

public class RadioListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RadioListActivity activity;

    public RadioListRefreshListener(RadioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging at page one; the spinner is hidden as soon as loadRadioList
        // returns.
        activity.page=1;
        activity.getViewModel().loadRadioList();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
