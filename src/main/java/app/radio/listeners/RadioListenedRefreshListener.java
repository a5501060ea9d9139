package app.radio.listeners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListenedListActivity;

import app.databinding.ContactsBinding;

public class RadioListenedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RadioListenedListActivity activity;

    public RadioListenedRefreshListener(RadioListenedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page one; the refresh indicator is cleared as soon as
        // loadRecentlyRadioList returns.
        activity.page=1;
        activity.getViewModel().loadRecentlyRadioList();
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
