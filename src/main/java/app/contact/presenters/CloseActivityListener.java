package app.contact.presenters;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirms giving up an unsaved teaching video: closes the dialog and the screen.
 */
public class CloseActivityListener implements View.OnClickListener {
    public final SendTeachingVideoPresenter presenter;
    public final AlertDialog dialog;

    public CloseActivityListener(SendTeachingVideoPresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        presenter.activity.finish();
    }
}
