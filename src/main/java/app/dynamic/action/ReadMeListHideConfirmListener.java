/*
 * Confirm handler for hiding one entry in the fragment's list. The entry's content and its
 * position are captured when the dialog is built.
 */
package app.dynamic.action;

import android.view.View;

import android.support.v7.app.AlertDialog;

/**
 * Starts ReadMeListHideTask with the entry's content and list position, then dismisses the dialog.
 */
public class ReadMeListHideConfirmListener implements View.OnClickListener {
    public final ReadMeFragment owner;
    public final String content;
    public final int position;
    public final AlertDialog dialog;

    public ReadMeListHideConfirmListener(ReadMeFragment owner, String content, int position, AlertDialog dialog) {
        this.owner = owner;
        this.content = content;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // position is passed on unchanged, so it must still match the entry's index in the list
        // when the task uses it.
        new ReadMeListHideTask(owner, content, position).start2();
        dialog.dismiss();
    }
}
