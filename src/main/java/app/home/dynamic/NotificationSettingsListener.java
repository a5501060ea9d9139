/*
 * Click handler that dismisses the dialog and opens the system notification settings for this app.
 * When starting that intent throws, it falls back to the app-details settings screen. The first
 * intent carries the package name and uid under the standard extra keys and also under
 * "app_package" and "app_uid".
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public class NotificationSettingsListener implements View.OnClickListener {
    public final HomePresenter host;
    public final AlertDialog dialog;

    public NotificationSettingsListener(HomePresenter homePresenter, AlertDialog alertDialog) {
        this.host = homePresenter;
        this.dialog = alertDialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();

        Intent intent;
        try {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            //打开应用的通知设置
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, host.activity.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", host.activity.getApplicationInfo().uid);

            // Older Android releases read the package and uid for this screen from these keys
            // rather than from EXTRA_APP_PACKAGE.
            intent.putExtra("app_package", host.activity.getPackageName());
            intent.putExtra("app_uid", host.activity.getApplicationInfo().uid);

            host.activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            //失败时打开应用详情设置
            intent = new Intent();
            // The fallback uses a "package:" URI, which tells the app-details screen which app to
            // show.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", host.activity.getPackageName(), null));
            host.activity.startActivity(intent);
        }
    }
}
