/*
 * Scrolls the contact list in SelectContactActivity to the first entry of the section that the
 * side bar reports.
 */
package app.topic.list;

import com.garvira.fennodex.presentation.view.activity.top.SelectContactActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

import app.fennodex.core.AppLog;

public class ContactSideBarListener implements SideBar.SectionChangeListener {

    public final SelectContactActivity activity;

    public ContactSideBarListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String sectionChar) {
        // Only the first character of the section text is looked up, so the text must not be
        // empty. A result of -1 means no contact is in that section, and the list stays where it
        // is.
        int positionForSection = activity.adapter.findSectionPosition(sectionChar.charAt(0));
        if (positionForSection != -1) {
            AppLog.logError("____position___position____","____position___________"+positionForSection);
            activity.listView.getLayoutManager().scrollToPosition(positionForSection);
        }
    }
}
