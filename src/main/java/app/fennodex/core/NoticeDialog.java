package app.fennodex.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Follows a notice that a permission (microphone, camera, storage) was refused: show() opens this
 * app's page in the system settings, where the permission can be allowed.
 */
public class NoticeDialog {
    public final Context context;

    public NoticeDialog(Context context) {
        this.context = context;
    }

    public void show() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
