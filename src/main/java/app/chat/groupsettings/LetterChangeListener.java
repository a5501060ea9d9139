/*
 * Scrolls the member list to the first row of the side-bar letter.
 */
package app.chat.groupsettings;

import com.garvira.fennodex.presentation.view.widget.SideBar;

public class LetterChangeListener implements SideBar.SectionChangeListener {

    public final FriendsListFragment fragment;

    public LetterChangeListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSectionChanged(String s) {
        try {
            int position = fragment.adapter.findPositionForLetter(s.charAt(0));
            // -1 means no row has that letter, so the list stays put. The catch covers an adapter
            // that is still null before the first load.
            if (position != -1) {
                fragment.listView.recyclerView.scrollToPosition(position);
            }
        } catch (NullPointerException e) {
        }
    }
}
