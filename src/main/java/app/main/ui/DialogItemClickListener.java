/*
 * Handles a tap on a row in a dialog's list. It reads the ContactEntry stored as a tag on the
 * row's text view and passes it to the owning DialogListener's callback under the key "data". It
 * then closes the dialog.
 */
package app.main.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.contact.model.ContactEntry;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final DialogListener owner;

    public DialogItemClickListener(DialogListener dialogListener, AlertDialog alertDialog) {
        this.owner = dialogListener;
        this.dialog = alertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The tag key is R.string.about, so the adapter must store the entry under that same key
        // or this yields null.
        ContactEntry contactEntry = (ContactEntry) ((TextView) view.findViewById(R.id.item_tv)).getTag(R.string.about);
        this.owner.callback.params.put("data", contactEntry);
        // The entry is put into params before reset() is called, so params already holds it when
        // reset runs.
        this.owner.callback.reset();
        this.dialog.dismiss();
    }
}
