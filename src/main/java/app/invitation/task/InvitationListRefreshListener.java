/*
 * Handles a swipe-to-refresh on the invitation list. It reloads the list through the presenter
 * using the current type, the static langId and the activity's date range.
 */
package app.invitation.task;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionListActivity;

import app.databinding.InvitationListBaseBinding;
import app.invitation.presenter.InvitationListPresenter;

public class InvitationListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InvitaionListActivity activity;

    public InvitationListRefreshListener(InvitaionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        InvitationListPresenter model = activity.getViewModel();
        model.loadInvitationList(activity.invitationType,
                InvitaionListActivity.langId, activity.startDate, activity.endDate);
        // The spinner is stopped as soon as loadInvitationList returns, not when the loaded list
        // is shown.
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
