/*
 * Holds an EditIconsActivity and the AlertDialog it shows, both fixed at construction, so one
 * listener instance serves exactly one dialog.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

/**
 * Closes the dialog only. The activity stays open, unlike EditIconsDismissAndFinishListener.
 */
public class EditIconsDismissListener implements View.OnClickListener {
    public final EditIconsActivity activity;
    public final AlertDialog dialog;
    /**
     * The dialog passed here is the only one this listener can dismiss.
     */
    public EditIconsDismissListener(EditIconsActivity activity, AlertDialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
