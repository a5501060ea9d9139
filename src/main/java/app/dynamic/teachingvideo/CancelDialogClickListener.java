/*
 * Dismisses the upload confirmation dialog built by SubmitVideoClickListener when its cancel
 * button is tapped, so nothing is uploaded and the form keeps its title, content, tags and video.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    public final SendTeachingVideoActivity activity;
    public final AlertDialog dialog;

    public CancelDialogClickListener(SendTeachingVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
