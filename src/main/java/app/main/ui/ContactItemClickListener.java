package app.main.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.contact.model.ContactEntry;
import app.fennodex.core.AppUtils2;

/**
 * Hands the tapped area of the picker to the loader's callback under "data", then hides the
 * keyboard and closes the dialog.
 */
public class ContactItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguageDialogLoader owner;
    public final AlertDialog dialog;
    public final EditText editText;

    public ContactItemClickListener(LanguageDialogLoader owner, AlertDialog dialog, EditText editText) {
        this.owner = owner;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The row's item_tv carries its ContactEntry under the R.string.about tag key.
        ContactEntry contactEntry = (ContactEntry) ((TextView) view.findViewById(R.id.item_tv)).getTag(R.string.about);
        owner.callback.params.put("data", contactEntry);
        owner.callback.reset();
        AppUtils2.hideKeyboard(editText);
        dialog.dismiss();
    }
}
