/*
 * Click handler that dismisses a given dialog and, when finishOnDismiss is true, also finishes the
 * comment activity behind it.
 */
package app.lesson.actions;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

/**
 * 关闭对话框监听器
 */
public class DismissDialogListener implements View.OnClickListener {

    public final CreateCommentsActivity activity;
    public final AlertDialog dialog;
    /**
     * Fixed at construction; SubmitReviewTask passes true, so acknowledging its dialog also leaves
     * the screen.
     */
    public final boolean finishOnDismiss;

    public DismissDialogListener(CreateCommentsActivity activity, AlertDialog dialog, boolean finishOnDismiss) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
