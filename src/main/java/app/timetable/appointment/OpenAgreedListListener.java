/*
 * Closes the dialog and opens AgreedListActivity, passing the owner's appliedBookings as text
 * under the "appointments" extra.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

public class OpenAgreedListListener implements View.OnClickListener {
    public final ContractDialogManager owner;
    public final AlertDialog dialog;
    public OpenAgreedListListener(ContractDialogManager owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(owner.activity, AgreedListActivity.class);
        intent.putExtra("appointments", owner.appliedBookings.toString());
        // The extras use these key names: the contract id travels under "begin" and the contract
        // code under "end". The receiving screen must read them by these keys.
        intent.putExtra("begin", owner.contractId);
        intent.putExtra("end", owner.contractCode);
        owner.activity.startActivity(intent);

    }
}
