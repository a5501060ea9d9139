/*
 * Scrolls the invitations list to the entry the adapter maps to the section picked on the side
 * bar. Only the first character of the section string is used.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class SideBarSectionListener implements SideBar.SectionChangeListener {
    public final AppointmentActivity activity;

    public SideBarSectionListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String section) {
        char firstChar = section.charAt(0);
        int position = activity.contactAdapter.getPositionForSection(firstChar);
        // A position of -1 means the adapter found no entry for that character, so the list is
        // left where it is.
        if (position != -1) {
            activity.invitationsList.setSelection(position);
        }
    }
}
