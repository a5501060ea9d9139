/*
 * Scrolls the room list to the first row of the letter the side bar reports, looking up its
 * position with the adapter's findSectionPosition on the letter's first character.
 */
package app.topic.list;

import com.garvira.fennodex.presentation.view.activity.top.ChooseroomActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

import app.fennodex.core.AppLog;

public class SideBarLetterListener implements SideBar.SectionChangeListener {

    public final ChooseroomActivity activity;

    public SideBarLetterListener(ChooseroomActivity chooseroomActivity) {
        this.activity = chooseroomActivity;
    }

    @Override
    public void onSectionChanged(String letter) {
        // activity.adapter must already be set; ChooseRoomLoader assigns it only when at least one
        // room loaded.
        int position = activity.adapter.findSectionPosition(letter.charAt(0));
        // A position of -1 means no section starts with that letter, and the list stays where it
        // is.
        if (position != -1) {
            AppLog.logError("____position___position____","____position___________"+position);
            activity.listView.recyclerView.scrollToPosition(position);
        }
    }

}
