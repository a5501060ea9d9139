/*
 * Closes the given dialog when its view is tapped; nothing else happens on click.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener2 implements View.OnClickListener {

   public final AlertDialog dialog;

   public DismissDialogClickListener2(HomeTeacherAdapter host, AlertDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View v) {
      this.dialog.dismiss();
   }
}
