/*
 * Dialog dismiss listener that keeps a HostActivity reference but does nothing when the dialog is
 * dismissed.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.garvira.framework.ui.activity.HostActivity;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final HostActivity activity;

    public DismissListener(final HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
