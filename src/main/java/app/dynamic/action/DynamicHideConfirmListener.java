/*
 * Click handler that confirms hiding a dynamic. It starts a DynamicHideTask for
 * DynamicDetailedActivity.dynamicId with type "dynamic" and then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicHideConfirmListener implements View.OnClickListener {

    public final DynamicDetailedActivity activity;
    public final AlertDialog dialog;

    public DynamicHideConfirmListener(DynamicDetailedActivity dynamicDetailedActivity,
            AlertDialog alertDialog) {
        this.activity = dynamicDetailedActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // The id is read from the static field at click time, so it reflects whichever dynamic was
        // stored there last.
        new DynamicHideTask(activity,DynamicDetailedActivity.dynamicId,"dynamic").start2();
        this.dialog.dismiss();
    }
}
