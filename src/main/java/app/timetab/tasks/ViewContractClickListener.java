/*
 * Click handler for a dialog on AppointmentUserActivity. It dismisses the dialog, finishes the
 * activity and opens ContractdetailsActivity, passing the "yid" extra from the activity's
 * launching intent as "id".
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

public class ViewContractClickListener implements View.OnClickListener {
    public final AppointmentUserActivity activity;
    public final AlertDialog dlg;

    public ViewContractClickListener(AppointmentUserActivity activity, AlertDialog dlg) {
        this.activity = activity;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity finishes so it does not outlive that
        // activity. startActivity still works after finish() has been called.
        dlg.dismiss();
        activity.finish();
        activity.startActivity(new Intent(activity, ContractdetailsActivity.class)
                .putExtra("id", activity.getIntent().getStringExtra("yid")));
    }
}
