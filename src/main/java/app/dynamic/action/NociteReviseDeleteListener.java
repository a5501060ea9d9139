/*
 * Dialog button handler that starts NociteEssayRemoveTask for the item whose "id" is in params,
 * then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import java.util.HashMap;

public class NociteReviseDeleteListener implements View.OnClickListener {
        public final NociteEssayContextActivity activity;
        public final HashMap params;
        public final AlertDialog dialog;

        public NociteReviseDeleteListener(NociteEssayContextActivity activity, HashMap params, AlertDialog dialog) {
            this.activity = activity;
            this.params = params;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The id is read from params at click time. If "id" is missing, toString throws, so
            // the task does not start and the dialog stays open.
            new NociteEssayRemoveTask(activity, params.get("id").toString()).start2();
            dialog.dismiss();
        }
    }
