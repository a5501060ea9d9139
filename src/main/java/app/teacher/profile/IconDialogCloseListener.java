/*
 * Confirm-button handler for the dialog built by AvatarUploadTask. It dismisses the dialog and
 * then finishes EditIconsActivity, so confirming also closes the editor.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

public class IconDialogCloseListener implements View.OnClickListener {
    public final EditIconsActivity activity;
    public final AlertDialog dialog;

    public IconDialogCloseListener(EditIconsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
