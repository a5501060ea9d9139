/*
 * Dismisses the AlertDialog given at construction whenever the view it listens on is clicked; that
 * dialog is the only state it holds.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class ContestClosedDialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;
    public ContestClosedDialogDismissListener(UserDynamicAdapter owner,AlertDialog dialog )
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
