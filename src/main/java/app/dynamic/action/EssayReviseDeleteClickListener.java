/*
 * Click handler that starts a background delete for the item whose id is in the given map, then
 * closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;

import java.util.HashMap;

public  class EssayReviseDeleteClickListener implements View.OnClickListener {
    public final EssayContextDialogCommmdActivity activity;
    public final HashMap data;
    public final AlertDialog dialog;

    public EssayReviseDeleteClickListener(EssayContextDialogCommmdActivity activity, HashMap data, AlertDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // data must hold an id. If it is missing, toString throws before the dialog is dismissed.
        new EssayReviseDeleteTask(activity, data.get("id").toString()).start2();
        dialog.dismiss();
    }
}
