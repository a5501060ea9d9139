/*
 * Scrolls the contact list to the first row of the letter picked on the side bar, using only the
 * letter's first character. findPositionForLetter returns -1 when no row has that letter, and then
 * nothing moves.
 */
package app.list.task;

import com.garvira.fennodex.presentation.view.activity.My.list.GuanzhuActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

public class GuanzhuSideBarListener implements SideBar.SectionChangeListener {

    public final GuanzhuActivity activity;

    public GuanzhuSideBarListener(GuanzhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String letter) {
        int position = activity.adapter.findPositionForLetter(letter.charAt(0));
        if (position != -1) {
            activity.listView.recyclerView.scrollToPosition(position);
        }
    }
}
