/*
 * Click listener that dismisses its ChoiceDialog on any click of the view it is attached to; the
 * dialog field must be set first.
 */
package ui.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public ChoiceDialog dialog;

    public DismissClickListener(ChoiceDialog.Builder builder) {
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
