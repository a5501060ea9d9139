/*
 * Click listener that closes the AlertDialog it was given. The activity reference is stored next
 * to the dialog, but onClick uses only the dialog.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.InterestActivity;

/*
* Dismisses the dialog box*/
public class DialogDismissClick implements View.OnClickListener {
    public final AlertDialog dialog;
    public final InterestActivity activity;

    public DialogDismissClick(InterestActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Whatever view was clicked, the dialog passed to the constructor is closed.
        this.dialog.dismiss();
    }
}
