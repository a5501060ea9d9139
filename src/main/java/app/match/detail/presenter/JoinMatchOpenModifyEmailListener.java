/*
 * Click listener that finishes the JoinMatchActivity, dismisses its dialog, then opens
 * ModifyEmailActivity.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;

public class JoinMatchOpenModifyEmailListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final MatchDialogHost host;

    public JoinMatchOpenModifyEmailListener(MatchDialogHost host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        host.activity.finish();
        dialog.dismiss();
        // The finished activity still serves as the Intent context: finish() only schedules its
        // teardown, so startActivity still works here.
        Intent intent3 = new Intent(host.activity, ModifyEmailActivity.class);
        host.activity.startActivity(intent3);
    }
}
