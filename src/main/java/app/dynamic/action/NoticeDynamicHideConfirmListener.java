/*
 * Confirm button of the hide dialog on NoticeDynamicDetailedActivity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

/**
 * Runs NoticeDynamicHideRequest with type "dynamic", then closes the dialog.
 */
public class NoticeDynamicHideConfirmListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final AlertDialog dialog;

    public NoticeDynamicHideConfirmListener(NoticeDynamicDetailedActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NoticeDynamicDetailedActivity activity = this.activity;
        // dynamicId is read from a static field of NoticeDynamicDetailedActivity, not from this
        // instance, so it is whatever value was last stored there; the request starts before the
        // dialog closes.
        new NoticeDynamicHideRequest(activity, NoticeDynamicDetailedActivity.dynamicId, "dynamic").execute();
        this.dialog.dismiss();
    }
}
