/*
 * Scrolls the friend list to the first row of the letter picked on the side bar. The adapter
 * returns -1 when no row has that letter, and then nothing scrolls.
 */
package app.list.task;

import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.activity.My.list.FendListActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class FendListSideBarListener implements SideBar.SectionChangeListener {

    public final FendListActivity activity;

    public FendListSideBarListener(FendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String letter) {
        // A NullPointerException, such as one from an adapter that FendListLoadTask has not built
        // yet, is caught so the touch does nothing.
        try{
            int position = activity.adapter.findPositionByLetter(letter.charAt(0));
            if (position != -1){
                AppLog.logError("____position___position____","____position___________"+position);
                activity.listView.recyclerView.scrollToPosition(position);
            }
        }catch(NullPointerException e){
        }

    }
}
