/*
 * Click handler that closes a SendReadActivity dialog and returns to MainActivity with the
 * starttype extra NewDynamicFrament.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class SendReadHomeListener implements View.OnClickListener {
    public SendReadHomeListener(SendReadActivity activity, AlertDialog d) {
        this.activity = activity;
        this.dialog = d;
    }

    @Override public void onClick(View v) {
        // MainActivity receives only the starttype extra, with no data about the send.
        this.dialog.dismiss();
        // It reuses the existing MainActivity and closes the screens above it.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "NewDynamicFrament"));
    }

    final SendReadActivity activity;
    final AlertDialog dialog;
}
