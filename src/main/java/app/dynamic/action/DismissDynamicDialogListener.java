/*
 * Click handler for a DynamicDetailedActivity dialog button. It only closes the dialog: no request
 * is made and the activity's state is left alone.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DismissDynamicDialogListener implements View.OnClickListener {
        public final DynamicDetailedActivity activity;
        public final AlertDialog dialog;

        public DismissDynamicDialogListener(DynamicDetailedActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The activity reference is held but not needed to dismiss.
            dialog.dismiss();
        }
    }
