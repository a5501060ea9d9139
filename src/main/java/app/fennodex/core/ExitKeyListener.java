/*
 * Key listener for the forced-update dialog: the back key clears version_time and ends the process
 * instead of closing the dialog.
 */
package app.fennodex.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.media.files.PrefsStore;

public class ExitKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;

    public ExitKeyListener(UpdateManager manager, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only the back key is consumed, on its first event whether down or up. Other keys return
        // false and get default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            new PrefsStore(null).put("version_time", "");
            android.os.Process.killProcess(android.os.Process.myPid());
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
