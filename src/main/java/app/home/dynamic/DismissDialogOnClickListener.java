/*
 * Click handler that dismisses the given alert dialog. The presenter argument is not kept, only
 * the dialog.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogOnClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    
    public DismissDialogOnClickListener(NewdynamicPresenter presenter, AlertDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
