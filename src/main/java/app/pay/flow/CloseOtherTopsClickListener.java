/*
 * Click handler for a dialog button: it finishes the given OtherTopsActivity and then dismisses
 * the dialog it was built with.
 */
package app.pay.flow;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.OtherTopsActivity;

public class CloseOtherTopsClickListener implements View.OnClickListener {
    public final OtherTopsActivity activity;
    public final AlertDialog dialog;

    public CloseOtherTopsClickListener(OtherTopsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        dialog.dismiss();
    }
}
