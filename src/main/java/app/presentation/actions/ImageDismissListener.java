/*
 * Dismiss listener for a dialog on the image screen; onDismiss has an empty body, so closing the
 * dialog triggers nothing further.
 */
package app.presentation.actions;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

public class ImageDismissListener implements DialogInterface.OnDismissListener {
    public final ImageActivity activity;

    public ImageDismissListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
