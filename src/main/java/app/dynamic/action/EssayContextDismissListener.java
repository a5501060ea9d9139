/*
 * Click handler that only dismisses the AlertDialog it was built with, leaving the
 * EssayContextActivity as it is.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

public class EssayContextDismissListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final AlertDialog dialog;

    public EssayContextDismissListener(EssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
