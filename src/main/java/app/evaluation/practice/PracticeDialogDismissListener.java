/*
 * Closes the given AlertDialog when its view is clicked. PracticeSubmitClickListener attaches it
 * to the confirm button of the over-length warning.
 */
package app.evaluation.practice;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticecommeDetensActivity;

public class PracticeDialogDismissListener implements View.OnClickListener {

    public final PracticecommeDetensActivity activity;
    public final AlertDialog dialog;

    public PracticeDialogDismissListener(PracticecommeDetensActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog; the input text stays as typed.
        dialog.dismiss();
    }
}
