/*
 * Click listener built with a MatchDetailContextActivity and an AlertDialog. A click on the
 * attached view dismisses the dialog and does nothing more, so the activity stays as it was.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

public class DismissMatchDialogListener implements View.OnClickListener {

    public final MatchDetailContextActivity activity;
    public final AlertDialog dialog;

    public DismissMatchDialogListener(MatchDetailContextActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
