/*
 * Confirms a multi-selection. For each index of allLanguages whose checkedStates entry is true, it
 * appends the name/code pair to the activity's static lists, unless that code is already in
 * selectedLanguages. It then finishes the screen.
 */
package app.pay.flow;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.SelectlanguageActivity;

import app.feed.ui.SelectableListAdapter;

public class LanguageSelectClickListener implements View.OnClickListener {
    public final SelectlanguageActivity activity;

    public LanguageSelectClickListener(SelectlanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (int j = 0; j < activity.allLanguages.size(); j++) {
            // checkedStates is read by list index and unboxed directly, so it must hold a value
            // for every index below allLanguages.size().
            if (SelectableListAdapter.checkedStates.get(j).booleanValue()) {
                boolean canBeAdded = true;
                for (int i = 0; i < activity.selectedLanguages.size(); i++) {
                    if (activity.allLanguages.get(j).equals(activity.selectedLanguages.get(i))) {
                        canBeAdded = false;
                    }
                }
                if (canBeAdded) {
                    SelectlanguageActivity.languageNames.add(activity.filteredLanguages.get(j));
                    SelectlanguageActivity.languageCodes.add(activity.allLanguages.get(j));
                }
            }
        }
        activity.finish();
    }
}
