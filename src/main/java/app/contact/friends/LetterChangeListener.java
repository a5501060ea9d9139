/*
 * Scrolls the fragment's list to the first contact under a letter tapped on the side bar.
 */
package app.contact.friends;

import com.garvira.fennodex.presentation.view.widget.SideBar;

public class LetterChangeListener implements SideBar.SectionChangeListener {
	public final FollowingFragment fragment;

	public LetterChangeListener(FollowingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSectionChanged(String s) {
		int position = fragment.cAdapter.findPositionForLetter(s.charAt(0));
		// A result of -1 means no row carries that letter, so the list stays where it is.
		if (position != -1) {
			fragment.pLRReView.recyclerView.scrollToPosition(position);
		}
	}
}
