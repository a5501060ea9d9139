/*
 * Keeps the invite list in step with a side bar by jumping to the first row of the section the
 * user touches. The first character of the section is turned into a list position by the adapter.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity ===
public class SectionScrollListener implements SideBar.SectionChangeListener {
    public final InvitefriendsActivity activity;

    public SectionScrollListener(InvitefriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String section) {
        InvitefriendsActivity invitefriendsActivity = this.activity;
        int position = invitefriendsActivity.inviteAdapter.getPositionForSection(section.charAt(0));
        // A position of -1 means the adapter has no rows for that letter, so the list stays where
        // it is.
        if (position != -1) {
            invitefriendsActivity.inviteList.setSelection(position);
        }
    }
}
