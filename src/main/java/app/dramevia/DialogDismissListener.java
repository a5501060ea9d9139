/*
 * Closes the AlertDialog it was built with when the attached view is clicked. The
 * DrameViaCommentFragment argument is accepted but not stored, so only the dialog reference is
 * held.
 */
package app.dramevia;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{
    /* ===========================================================================================
     * Instance Field(s)
     * =========================================================================================== */
    public final AlertDialog dialog;

    /* ===========================================================================================
     * Constructor(s)
     * =========================================================================================== */
    public DialogDismissListener(DrameViaCommentFragment parent
            , AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    /* ===========================================================================================
     * Override(s)
     * =========================================================================================== */
    @Override
    public void onClick(View v)
    {
        // The dialog is dismissed whichever view this listener is attached to.
        dialog.dismiss();
    }
}
