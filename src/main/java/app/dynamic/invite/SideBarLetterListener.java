/*
 * Links the side letter bar to the contact list. The first character of the chosen section is
 * turned into a list position by the adapter, and the list jumps there. activity.adapter must
 * already be set, which happens when the friend list finishes loading.
 */
package app.dynamic.invite;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;

/**
 * 侧边字母条选中字母时，定位到相应的列表项。
 */
public class SideBarLetterListener implements SideBar.SectionChangeListener {
    public final InvitereadmeActivity activity;

    public SideBarLetterListener(InvitereadmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String letter) {
        int position = activity.adapter.getPositionForSection(letter.charAt(0));
        // When the adapter returns -1, the list is not moved.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
