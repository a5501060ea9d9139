/*
 * Click handler that dismisses its dialog when clicked. It also keeps the screen it was built with
 * in a public field, but onClick reads only the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class DismissReadMeClickListener implements View.OnClickListener {
    public final ReadMeContextActivity activity;
    public final AlertDialog dialog;

    public DismissReadMeClickListener(ReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
