/*
 * Passes the tapped language to the picker's callback and closes the picker dialog.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.contact.model.ContactEntry;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguagePickerDialogTask picker;
    public final List languages;
    public final AlertDialog dialog;

    public LanguageItemClickListener(LanguagePickerDialogTask languagePickerDialogTask, List list, AlertDialog dialog) {
        this.picker = languagePickerDialogTask;
        this.languages = list;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter shows, so that list must stay in adapter
        // order.
        ContactEntry entry = (ContactEntry) languages.get(position);
        // The entry is stored before reset() because the callback reads it back from params under
        // "data".
        picker.callback.params.put("data", entry);
        picker.callback.reset();
        dialog.dismiss();
    }
}
