/*
 * Click handler that clears the language filter on the public invitation tab and reloads the list.
 * It resets the static languageName, languageId and filterChanged on PublicinvitationTabActivity,
 * marks the view as unfiltered, then asks the presenter for invitations with the current
 * lessonType and the activity's start and end dates.
 */
package app.invitation.task;

import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

import app.invitation.presenter.PublicInvitationTabPresenter;
import app.databinding.InvitationDetailBaseBinding;

public class FilterResetClickListener implements View.OnClickListener {

    public final PublicinvitationTabActivity activity;

    public FilterResetClickListener(PublicinvitationTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((ImageView) activity.findViewById(R.id.delect_icos)).setImageResource(R.drawable.select_yellow);
        PublicinvitationTabActivity.languageName = "";
        PublicinvitationTabActivity.languageId = "";
        PublicinvitationTabActivity.filterChanged = false;
        activity.getBinding().label9.setText(R.string.notfiltered);
        PublicInvitationTabPresenter mViewModel = activity.getViewModel();
        String lessonType = PublicinvitationTabActivity.lessonType;
        // languageId is read back after it was cleared two lines above, so the reload is always
        // sent with an empty language while lessonType stays as it was.
        String languageId = PublicinvitationTabActivity.languageId;
        mViewModel.loadPublicInvitations(lessonType, languageId, activity.startDate, activity.endDate);
    }
}
