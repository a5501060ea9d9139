/*
 * Confirm handler that starts UnfavoriteDynamicTask for the post currently shown in
 * DynamicDetailedActivity, then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicUnsaveConfirmListener implements View.OnClickListener {
        public final DynamicDetailedActivity activity;
        public final AlertDialog dialog;

        public DynamicUnsaveConfirmListener(DynamicDetailedActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // dynamicId is static and read at click time. The id used is whatever was last
            // assigned, not one captured with the dialog.
            new UnfavoriteDynamicTask(activity, DynamicDetailedActivity.dynamicId).start2();
            dialog.dismiss();
        }
    }
