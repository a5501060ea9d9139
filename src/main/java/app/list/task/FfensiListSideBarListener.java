/*
 * Scrolls the list to the first row of the letter chosen on the side bar, using the adapter built
 * by FfensiListLoadTask.
 */
package app.list.task;

import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.activity.My.list.FfensiListActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class FfensiListSideBarListener implements SideBar.SectionChangeListener {

    public final FfensiListActivity activity;

    public FfensiListSideBarListener(FfensiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String letter) {
            // Only the first character of letter is looked up. A result of -1 means no row has
            // that letter, and the list stays where it is.
            int position = activity.adapter.findPositionByLetter(letter.charAt(0));
            if (position != -1){
                AppLog.logError("____position___position____","____position___________"+position);
                activity.listView.recyclerView.scrollToPosition(position);
        }
    }
}
