/*
 * Stop button for a play-video dialog: it dismisses the dialog, shows the lenar_views view, pauses
 * videoView and starts a LoadVideoSignTask for the activity.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSPlayVideoActivity;

public class PlayVideoStopListener implements View.OnClickListener {
    public final LSPlayVideoActivity activity;
    public final AlertDialog dialog;

    public PlayVideoStopListener(LSPlayVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The view is made visible before the task starts, so it is on screen while the task runs.
        activity.findViewById(R.id.lenar_views).setVisibility(View.VISIBLE);
        activity.videoView.pause();
        new LoadVideoSignTask(activity).start();
    }
}
