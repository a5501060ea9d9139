/*
 * Click listener that dismisses the AlertDialog passed to its constructor, whichever view was
 * clicked.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener
{

    public final AlertDialog dialog;

    public DismissClickListener(AuditTeacherPresenter presenter, AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
