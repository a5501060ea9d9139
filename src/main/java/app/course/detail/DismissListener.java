/*
 * Click handler that only dismisses the dialog it was built with; nothing else on the screen
 * changes when it fires.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.view.View;

public class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissListener(CourseDetailPresenter presenter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
