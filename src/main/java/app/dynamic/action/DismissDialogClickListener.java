package app.dynamic.action;

import android.view.View;

import a.c.h.a.g_2;

public class DismissDialogClickListener implements View.OnClickListener {
    public final g_2 dialog;

    /**
     * Only the dialog is kept. A click just dismisses it.
     */
    public DismissDialogClickListener(ReadMeFragment activity, g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
