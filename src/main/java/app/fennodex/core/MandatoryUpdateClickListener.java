/*
 * Confirm handler for the forced-update dialog. It hides the layout with id mandatory_layouts,
 * shows the list in the same dialog window, and has the manager fill it with download entries.
 */
package app.fennodex.core;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.garvira.fennodex.R;

import org.json.JSONArray;

public class MandatoryUpdateClickListener implements View.OnClickListener {
    public final UpdateManager manager;
    public final Window window;
    public final  ListView listView;
    public final  JSONArray array;
    public final AlertDialog dialog;

    public MandatoryUpdateClickListener(UpdateManager manager, Window window, ListView list, JSONArray downUlArray, AlertDialog mDialog) {
        this.manager = manager;
        this.window = window;
        this.listView = list;
        this.array = downUlArray;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View view) {
        // The list and the message layout share one window, so hiding one and showing the other
        // swaps the dialog's content in place.
        window.findViewById(R.id.mandatory_layouts).setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        manager.showUpdateList(listView, array, dialog);
    }
}
