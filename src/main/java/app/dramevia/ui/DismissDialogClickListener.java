/*
 * Closes the given notice AlertDialog when the bound view is clicked. The activity reference is
 * stored, but onClick uses only the dialog.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

/**
 * Click listener for dismiss button in notice dialog.
 */
public class DismissDialogClickListener implements View.OnClickListener {

    private final NoticeLSDetailActivity activity;
    private final AlertDialog dialog;

    public DismissDialogClickListener(NoticeLSDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
