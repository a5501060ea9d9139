/*
 * Click handler for a dialog's confirm button: it has the held activity end the call, then closes
 * the held dialog.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

public class DialogConfirmListener implements View.OnClickListener {

      public final NewCallKeChengActivity activity;
      public final AlertDialog dialog;

      // Constructor with parameters
      public DialogConfirmListener(NewCallKeChengActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
      }

      @Override
      public void onClick(View view) {
            // End the call, then dismiss the dialog
            activity.endCall();
            // The dialog is closed only after endCall has returned.
            dialog.dismiss();
      }
}
