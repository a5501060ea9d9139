/*
 * Scrolls the AreacodeActivity country list to the first entry for the letter picked on the
 * SideBar. The position comes from activity.countryAdapter, which AreacodeLoader sets once the
 * list has loaded.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

import app.fennodex.core.AppLog;

public class SideBarLetterListener implements SideBar.SectionChangeListener {

    public final AreacodeActivity activity;

    public SideBarLetterListener(AreacodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String c) {
        try {
            // Only the first character of the section string is used.
            char ch = c.charAt(0);
            int position = activity.countryAdapter.getPositionForLetter(ch);
            // -1 means the adapter has no entry for that letter, so the list stays where it is.
            if (position != -1) {
                AppLog.logError("____position___position____", "____position___________" + position);
                activity.recyclerView.recyclerView.scrollToPosition(position);
            }
        } catch (NullPointerException e) {
            // ignore
        }
    }
}
