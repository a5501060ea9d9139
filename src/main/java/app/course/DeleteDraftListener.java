/*
 * Click handler for the delete confirmation: closes the dialog and starts DeleteCourseDraftTask
 * for the stored draft id.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKClistActivity;

// Confirmed delete - triggers delete via background task
public class DeleteDraftListener implements View.OnClickListener {
    public final MyCreateKClistActivity activity;
    public final AlertDialog dialog;
    public final String keyword;

    public DeleteDraftListener(MyCreateKClistActivity activity, AlertDialog dialog, String keyword) {
        this.activity = activity;
        this.dialog = dialog;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // keyword is passed on unchanged as the draft id that the task sends as courseId.
        new DeleteCourseDraftTask(activity, keyword).start2();
    }
}
