/*
 * Closes the AlertDialog given at construction each time the view it is attached to is clicked;
 * the click does nothing else.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class DismissDialogListener
implements View.OnClickListener {
    public final IntroductionActivity activity;
    /**
     * The dialog this listener closes; it must be non-null when a click arrives.
     */
    public final AlertDialog dialog;

    public DismissDialogListener(IntroductionActivity introductionActivity, AlertDialog alertDialog) {
        this.activity = introductionActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
