/*
 * Click handler whose only action is to dismiss the AlertDialog given at construction, leaving the
 * screen and loader state untouched.
 */
package app.tourist.dynamic;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(TouristHomeListLoader activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
