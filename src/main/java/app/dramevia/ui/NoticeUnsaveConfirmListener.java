package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

/**
 * Click listener that dismisses the notice dialog and starts the task for the shown video.
 */
public class NoticeUnsaveConfirmListener implements View.OnClickListener {

    private final NoticeLSDetailActivity activity;
    private final AlertDialog dialog;

    public NoticeUnsaveConfirmListener(NoticeLSDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first; the task uses the activity's videoId as it is at click time.
        dialog.dismiss();
        new NoticeUnsaveSubscriber(activity, activity.videoId).start2();
    }
}
