/*
 * Dialog dismiss listener bound to a MediaListActivity; its onDismiss body is empty, so a
 * dismissal changes no state.
 */
package app.dramevia.ui;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

public class MediaDismissListener implements DialogInterface.OnDismissListener {

    public final MediaListActivity activity;

    public MediaDismissListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

}
