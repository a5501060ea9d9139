/*
 * Swipe-to-refresh handler for the public invitation tab. It reloads the list through the
 * presenter with the current static lessonType and languageId and the activity's date range, then
 * clears the refresh indicator.
 */
package app.invitation.task;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

import app.invitation.presenter.PublicInvitationTabPresenter;
import app.databinding.InvitationDetailBaseBinding;

public class PublicInvitationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PublicinvitationTabActivity activity;

    public PublicInvitationRefreshListener(PublicinvitationTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PublicInvitationTabPresenter mViewModel = activity.getViewModel();
        String lessonType = PublicinvitationTabActivity.lessonType;
        String languageId = PublicinvitationTabActivity.languageId;
        mViewModel.loadPublicInvitations(lessonType, languageId, activity.startDate, activity.endDate);
        // The spinner is stopped in the same call that requests the load, without waiting for the
        // result to arrive.
        activity.getBinding().refreshLayout.setRefreshing(false);
    }
}
