/*
 * Click listener for a dialog over SendTandlation_Activity. A click finishes the activity and then
 * dismisses the dialog, so confirming leaves the screen rather than returning to it.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

public class TranslationCloseListener implements View.OnClickListener {

    public final SendTandlation_Activity activity;
    public final AlertDialog dialog;

    public TranslationCloseListener(SendTandlation_Activity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
        dialog.dismiss();
    }
}
