/*
 * Closes the dialog and opens EditIconsActivity for the audit screen's current avatar path,
 * expecting a result back.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

public class EditIconClickListener implements View.OnClickListener {
    public final AuditTeacherPresenter owner;
    public final AlertDialog dialog;

    public EditIconClickListener(AuditTeacherPresenter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Set before the launch, so the flag is already true when the edit screen returns.
        owner.activity.selectingIcon = true;
        Intent edit = new Intent(owner.activity, EditIconsActivity.class);
        edit.putExtra("url", owner.activity.avatarPath);
        edit.putExtra("tag", "AuditTeacherActivity");
        // 54 is the request code that the activity's result handler must match.
        owner.activity.startActivityForResult(edit, 54);
    }
}
