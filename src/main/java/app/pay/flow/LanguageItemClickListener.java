/*
 * Handles a tap in the select-language list, reading the row's checkbox holder from the view tag.
 * A language already in selectedLanguages can't be picked; instead an alert is shown, worded by
 * whether the language also appears in languageList. Otherwise, while selectedIndex is below 1, a
 * tap toggles the box and records it in the adapter's static checkedStates. It then appends the
 * name/code pair to the activity's static lists and closes the screen. Once one language is
 * checked, a tap can only uncheck a checked row, and an unchecked row just gets a toast.
 */
package app.pay.flow;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.feed.ui.ItemViewHolder;
import app.feed.ui.SelectableListAdapter;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.SelectlanguageActivity;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectlanguageActivity activity;

    public LanguageItemClickListener(SelectlanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ItemViewHolder holder = (ItemViewHolder) view.getTag();

        // result stays true unless the entry at position matches one of selectedLanguages; the
        // loop has no break, so every entry is compared.
        boolean result = true;
        for (int j = 0; j < activity.selectedLanguages.size(); j++) {
            if (activity.allLanguages.get(position).equals(activity.selectedLanguages.get(j))) {
                result = false;
            }
        }
        if (result) {
            // selectedIndex counts checked rows, so a value below 1 means nothing is checked yet
            // and this pick is accepted.
            if (activity.selectedIndex < 1) {
                holder.checkBox.toggle(); //状态反转
                SelectableListAdapter.checkedStates.put(position, holder.checkBox.isChecked());

                if (holder.checkBox.isChecked()) {
                    activity.selectedIndex++;
                } else {
                    activity.selectedIndex--;
                }
                // The entries at the same position are appended to both static lists, keeping the
                // names and codes aligned index by index.
                SelectlanguageActivity.languageNames.add(activity.filteredLanguages.get(position));
                SelectlanguageActivity.languageCodes.add(activity.allLanguages.get(position));
                activity.finish();
                Log.e("___________checkNum_________", position + "_____3_______");
            } else {
                // With one language already chosen, only a checked row may be toggled, which
                // unchecks it and lowers selectedIndex.
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.toggle(); //状态反转
                    SelectableListAdapter.checkedStates.put(position, holder.checkBox.isChecked());
                    if (holder.checkBox.isChecked()) {
                        activity.selectedIndex++;
                    } else {
                        activity.selectedIndex--;
                    }
                    Log.e("___________checkNum_________", position + "_____2_______");
                } else {

                    AppUtils2.showLongToastCharSequence(activity.getString(R.string.Canonlychooseonelanguage));

                }
            }
        } else {
            boolean isLearn = true;
            // isLearn stays true unless the tapped language is found in languageList; that choice
            // decides which alert text is shown.
            if (activity.languageList.size() > 0) {
                for (int j = 0; j < activity.languageList.size(); j++) {
                    if (activity.allLanguages.get(position).equals(activity.languageList.get(j))) {
                        isLearn = false;
                    }
                }
            }
            if (isLearn) {
                activity.showAlert(activity.getString(R.string.Thelanguageisyourprofessorlanguage));
            } else {
                activity.showAlert(activity.getString(R.string.Thistutuoringlanguageisbeingreviewed) + "\n" + activity.getString(R.string.Talkeerpeoplewillrevieandletyoknowtheresultassoonaspossible));
            }
        }

    }
}
