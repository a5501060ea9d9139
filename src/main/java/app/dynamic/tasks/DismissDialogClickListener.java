/*
 * Click handler that closes NewHomActivity2's alertDialog; it holds the activity rather than the
 * dialog, so it dismisses whatever dialog that field refers to at click time.
 */
package app.dynamic.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;

public class DismissDialogClickListener implements View.OnClickListener {
   public final NewHomActivity2 activity;

   public DismissDialogClickListener(NewHomActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.alertDialog.dismiss();
   }
}
