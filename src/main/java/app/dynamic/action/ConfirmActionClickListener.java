package app.dynamic.action;

import android.view.View;

import a.c.h.a.g_2;

/**
 * Starts DeleteFmTask with the entry's content and list position, then dismisses the dialog.
 */
public class ConfirmActionClickListener implements View.OnClickListener {
    public final ReadMeFragment owner;
    public final String content;
    public final int position;
    public final g_2 dialog;

    public ConfirmActionClickListener(ReadMeFragment owner, String content, int position, g_2 dialog) {
        this.owner = owner;
        this.content = content;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new DeleteFmTask(owner, content, position).start2();
        dialog.dismiss();
    }
}
