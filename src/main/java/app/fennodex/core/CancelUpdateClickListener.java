/*
 * When clicked, clears the stored version_time preference and ends the app process; the manager
 * argument is not kept.
 */
package app.fennodex.core;

import android.app.AlertDialog;
import android.view.View;

import app.media.files.PrefsStore;

public class CancelUpdateClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelUpdateClickListener(UpdateManager manager, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new PrefsStore(null).put("version_time", "");
        android.os.Process.killProcess(android.os.Process.myPid());
        dialog.dismiss();
    }
}
