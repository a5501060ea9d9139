/*
 * Side bar callback that scrolls the invitation list to the position the adapter reports for the
 * chosen section's first letter.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class SideBarSectionListener implements SideBar.SectionChangeListener {
    public final InvitedanswerActivity activity;

    public SideBarSectionListener(InvitedanswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String section) {
        // Only the first character is used, so section must be non-empty. The adapter must already
        // exist, since InvitedAnswersLoadTask is what sets it.
        int position = activity.adapter.getPositionForSection(section.charAt(0));
        // -1 means the adapter has no position for that letter, and the list stays where it is.
        if (position != -1) {
            activity.invitationList.setSelection(position);
        }
    }
}
