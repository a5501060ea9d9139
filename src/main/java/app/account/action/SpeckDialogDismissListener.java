/*
 * Closes the AlertDialog passed to the constructor when its button is clicked; nothing else on the
 * spoken-language screen is changed by the click.
 */
package app.account.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MySpeckActivity;

public class SpeckDialogDismissListener implements View.OnClickListener {
    private final MySpeckActivity activity;
    private final AlertDialog dialog;

    public SpeckDialogDismissListener(MySpeckActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
