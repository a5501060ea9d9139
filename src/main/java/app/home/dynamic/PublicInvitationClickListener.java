/*
 * Click handler on the home screen that sets the public invitation lesson type to "all", clears
 * filterChanged, then selects tab 1 of the main tab host and tab 0 of the invitations tab host.
 */
package app.home.dynamic;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

public class PublicInvitationClickListener implements View.OnClickListener {
    public PublicInvitationClickListener(NewHomePresenter homeItemHolder) {}

    @Override
    public void onClick(View v) {
        PublicinvitationTabActivity.lessonType = "all";
        PublicinvitationTabActivity.filterChanged = false;
        MainActivity.tabHost.setCurrentTab(1);
        LessonsInvitationsTabActivity.tabHost.setCurrentTab(0);
    }
}
