/*
 * Closes the dialog, then ends PlayVideosActivity with result code 322 and an empty Intent, so the
 * screen that started it for a result gets 322 with no extras.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.PlayVideosActivity;

public class PlayVideoExitListener implements View.OnClickListener {
    private final PlayVideosActivity activity;
    private final AlertDialog dialog;

    public PlayVideoExitListener(PlayVideosActivity playVideosActivity, AlertDialog dialog) {
        this.activity = playVideosActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent2 = new Intent();
        this.activity.setResult(322, intent2);
        this.activity.finish();
    }
}
