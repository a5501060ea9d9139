/*
 * Click handler that only dismisses the given dialog; the stored activity is not used.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.LocalMp3Activity;

public class DismissLocalMp3DialogListener implements View.OnClickListener {
    private final LocalMp3Activity activity;
    private final AlertDialog dialog;

    public DismissLocalMp3DialogListener(LocalMp3Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
