/*
 * Scrolls the invitation list to the first row of the section picked on the side bar. Only the
 * tag's first character is looked up in the adapter. A result of -1 leaves the list where it is,
 * and an empty tag throws from charAt.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class InvitationSideBarListener implements SideBar.SectionChangeListener {
    public final InvitationTandlationActivity activity;

    public InvitationSideBarListener(InvitationTandlationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String tag) {
        int position = activity.adapter.getPositionForSection(tag.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
