/*
 * Dismisses the AlertDialog it was built with when its view is clicked; nothing else happens on
 * the click.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

public class CloseDialogListener implements View.OnClickListener {
    public final NewKechengTeachtActivity activity;
    public final AlertDialog dialog;

    public CloseDialogListener(NewKechengTeachtActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
