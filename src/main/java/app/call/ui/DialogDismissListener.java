/*
 * Click handler that closes the held dialog and does nothing else, so the call and the activity
 * stay as they were.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

public class DialogDismissListener implements View.OnClickListener {

      public final NewCallKeChengActivity activity;
      public final AlertDialog dialog;

      // Constructor with parameters
      public DialogDismissListener(NewCallKeChengActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
      }

      @Override
      public void onClick(View view) {
            // Handle the click event to dismiss the dialog
            dialog.dismiss();
      }
}
