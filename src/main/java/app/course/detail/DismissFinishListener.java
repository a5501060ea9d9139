/*
 * Click handler that closes the given dialog and then finishes the activity owned by the
 * SendKechengPresenter host, so one tap leaves the screen.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.view.View;

public class DismissFinishListener implements View.OnClickListener {
    public final SendKechengPresenter host;
    public final AlertDialog dialog;

    public DismissFinishListener(SendKechengPresenter host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        host.activity.finish();
    }
}
