/*
 * Clears the invitation list's language filter and reloads the list without it. onClick resets the
 * icon and the static langName, langId and filterChanged fields shared on InvitaionListActivity,
 * and shows the not-filtered label. It then asks the presenter to load the list with the cleared
 * langId and the activity's current type and date range.
 */
package app.invitation.task;

import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionListActivity;

import app.databinding.InvitationListBaseBinding;
import app.invitation.presenter.InvitationListPresenter;

public class InvitationFilterClearListener implements View.OnClickListener {
    public final InvitaionListActivity activity;

    public InvitationFilterClearListener(InvitaionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ImageView)activity.findViewById(R.id.delect_icos)).
                setImageResource(R.drawable.select_yellow);
        // These fields are static, so the cleared filter applies to every InvitaionListActivity
        // instance, not only this one.
        InvitaionListActivity.langName = "";
        InvitaionListActivity.langId = "";
        InvitaionListActivity.filterChanged = false;
        activity.getBinding().timeText.setText(R.string.notfiltered);
        //reload
        InvitationListPresenter model = activity.getViewModel();
        // langId is read back after it was set to empty, so the reload carries no language filter.
        model.loadInvitationList(activity.invitationType,
                InvitaionListActivity.langId, activity.startDate, activity.endDate);
    }
}
