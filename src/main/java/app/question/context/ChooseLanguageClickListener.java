/*
 * Copies the checked rows of the language list into the activity's static lists and closes the
 * screen. Both lists are cleared first, so they hold only what is checked at the moment of the
 * click.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.ChooselanguaeActivity;

import app.feed.ui.CheckableListAdapter;

public class ChooseLanguageClickListener implements View.OnClickListener {
	private final ChooselanguaeActivity activity;

	public ChooseLanguageClickListener(ChooselanguaeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChooselanguaeActivity.savedLanguages.clear();
		ChooselanguaeActivity.allLanguages.clear();
		for (int i = 0; i < activity.selectedLanguages.size(); i++) {
			// checkedMap is keyed by row position, and the same index picks the matching item from
			// otherLanguages for savedLanguages and from selectedLanguages for allLanguages.
			if (CheckableListAdapter.checkedMap.get(i)) {
				ChooselanguaeActivity.savedLanguages.add(activity.otherLanguages.get(i));
				ChooselanguaeActivity.allLanguages.add(activity.selectedLanguages.get(i));
			}
		}
		activity.finish();
	}
}
