/*
 * Click listener that dismisses the AlertDialog it was given, together with the
 * PracticerecordsActivity it was created with.
 */
package app.evaluation.practice;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticerecordsActivity;

public class PracticeRecordsCloseListener implements View.OnClickListener {

    public final PracticerecordsActivity activity;
    public final AlertDialog dialog;

    public PracticeRecordsCloseListener(PracticerecordsActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; the activity is left as it is.
        dialog.dismiss();
    }
}
