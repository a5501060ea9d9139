/*
 * Confirm handler that starts FavoriteRemoveTask for ReadMeContextActivity's static targetId. It
 * dismisses the dialog at once, without waiting for the removal.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeUnsaveConfirmListener implements View.OnClickListener {
    private final ReadMeContextActivity activity;
    private final AlertDialog dialog;

    public ReadMeUnsaveConfirmListener(ReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        new FavoriteRemoveTask(activity, ReadMeContextActivity.targetId).execute();
        dialog.dismiss();
    }
}
