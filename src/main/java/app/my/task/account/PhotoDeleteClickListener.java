/*
 * Handles the delete button of a photo dialog by starting a PhotoDeleteTask for the current photo
 * and then closing the dialog.
 */
package app.my.task.account;

import android.app.AlertDialog;
import android.view.View;

import app.account.action.SpeakLangCache;

public class PhotoDeleteClickListener implements View.OnClickListener {
    public final PhotoPresenter presenter;
    public final AlertDialog dialog;

    public PhotoDeleteClickListener(PhotoPresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The id comes from the SpeakLangCache.speakLangs entry at presenter.position, so that
        // index must point at the photo on screen.
        new PhotoDeleteTask(this.presenter, SpeakLangCache.speakLangs.get(this.presenter.position).get("id").toString()).execute();
        this.dialog.dismiss();
    }
}
