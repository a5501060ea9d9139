/*
 * Dismiss listener bound to a PhotoActivity; onDismiss does nothing, so closing the dialog
 * triggers no follow-up action.
 */
package app.account.action.task;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

public class PhotoDismissListener implements DialogInterface.OnDismissListener {
    public final PhotoActivity activity;

    public PhotoDismissListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
