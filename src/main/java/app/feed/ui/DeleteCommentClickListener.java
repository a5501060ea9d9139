/*
 * Replaces an open option dialog with a delete confirmation for one comment. On click it reads the
 * comment id from the data map and builds a new dialog from alertdialog_activity that shows the
 * confirmation text. It wires the cancel button to DismissDialogListener and the confirm button to
 * EssayMarkingDeleteConfirmClickListener with that id, then dismisses the dialog it was given.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.helper.AppHelper;

public class DeleteCommentClickListener implements View.OnClickListener {
    public final EssayMarkingCommentListAdapter host;
    public final HashMap data;
    public final AlertDialog dialog;


    public DeleteCommentClickListener(
            EssayMarkingCommentListAdapter host,
            HashMap data,
            AlertDialog dialog) {
        this.host = host;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String info = host.context.getString(
                R.string.suretodeletethiscomments);
        // The map must hold an "id": calling toString on a missing value throws before any dialog
        // is built.
        String id = data.get("id").toString();
        AlertDialog tipDialog = AppHelper.showDialog(
                new AlertDialog.Builder(host.context), false);
        Window window = tipDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(info);
        window.findViewById(R.id.quxiaos).setOnClickListener(
                new DismissDialogListener(host, tipDialog));
        window.findViewById(R.id.queren).setOnClickListener(
                new EssayMarkingDeleteConfirmClickListener(host, tipDialog, id));
        dialog.dismiss();
    }
}
