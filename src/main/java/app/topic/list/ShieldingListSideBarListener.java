/*
 * Scrolls ShieldingListActivity's list when a letter is picked on the SideBar. The section's first
 * character goes to the adapter's indexOfLetter, and the list scrolls to the position it returns.
 */
package app.topic.list;

import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingListActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class ShieldingListSideBarListener implements SideBar.SectionChangeListener {

    public final ShieldingListActivity activity;

    public ShieldingListSideBarListener(ShieldingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String section) {
        char alphabet=section.charAt(0);
        int  position=activity.adapter.indexOfLetter(alphabet);
        // A result of -1 leaves the list where it is.
        if (position!=-1){
            AppLog.logError("____position___position____","____position___________"+position);
            activity.listView.recyclerView.scrollToPosition(position);

        }
    }
}
