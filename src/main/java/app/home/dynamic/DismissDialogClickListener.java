/*
 * Click handler that dismisses the given alert dialog. The presenter argument is not kept, only
 * the dialog.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    
    public DismissDialogClickListener(NewHomePresenter presenter, AlertDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
