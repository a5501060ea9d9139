package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

/**
 * Closes the dialog only. The activity stays open, unlike DismissAndFinishListener2.
 */
public class DismissDialogListener3 implements View.OnClickListener {
    public final EditIconsActivity activity;
    public final AlertDialog dialog;
    public DismissDialogListener3(EditIconsActivity activity, AlertDialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
