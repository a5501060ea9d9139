/*
 * Confirm handler for a NoticeDynamicDetailedActivity dialog that starts the unsave work in the
 * background and closes the dialog at once, without waiting for the result.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

/**
 * Runs NoticeDynamicUnsaveTask for the current dynamic, then closes the dialog.
 */
public class NoticeDynamicUnsaveConfirmListener implements View.OnClickListener {
    public NoticeDynamicUnsaveConfirmListener(NoticeDynamicDetailedActivity noticeDynamicDetailedActivity, AlertDialog d) {
        this.activity = noticeDynamicDetailedActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        NoticeDynamicDetailedActivity noticeDynamicDetailedActivity = this.activity;
        // dynamicId is a static field, so the id sent is whatever was last stored in that class
        // field when the click happens.
        String str = NoticeDynamicDetailedActivity.dynamicId;
        // A null activity throws NullPointerException here, before any task starts.
        if (noticeDynamicDetailedActivity == null) {
            throw null;
        }
        new NoticeDynamicUnsaveTask(noticeDynamicDetailedActivity, str).start2();
        this.dialog.dismiss();
    }
    
    final NoticeDynamicDetailedActivity activity;
    final AlertDialog dialog;
}
