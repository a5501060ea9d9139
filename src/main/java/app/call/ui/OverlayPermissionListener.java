/*
 * Click handler that opens the system settings screen where this app can be allowed to draw over
 * other apps, then closes the dialog that offered it.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.helper.AppHelper;

public class OverlayPermissionListener implements View.OnClickListener {

      public final NewCallKeChengActivity activity;
      public final AlertDialog dialog;

      // Constructor with parameters
      public OverlayPermissionListener(NewCallKeChengActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
      }

      @Override
      public void onClick(View view) {
            // Start the activity to manage overlay permissions
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The settings screen expects a package: URI naming this app, built from package: plus
            // the activity's package name, so it opens on this app's entry.
            intent.setData(Uri.parse(AppHelper.newBuilderFrom("package:").append(activity.getPackageName()).toString()));
            // Request code 0 is what the activity's onActivityResult receives when the user comes
            // back from settings.
            activity.startActivityForResult(intent, 0);
            dialog.dismiss();
      }
}
