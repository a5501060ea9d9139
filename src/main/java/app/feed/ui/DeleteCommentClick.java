/*
 * Swaps an open dialog for a confirmation dialog that asks before deleting a comment. It fills the
 * alertdialog_activity layout with the confirm text, passes the adapter, the new dialog and the
 * comment id to the cancel and confirm listeners, then dismisses the dialog that held the delete
 * option.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.helper.AppHelper;
import com.garvira.fennodex.R;

import java.util.HashMap;

public class DeleteCommentClick implements View.OnClickListener {
    public final TeachingVideoCommentListAdapter adapter;
    public final HashMap item;
    public final AlertDialog alertDialog;

    public DeleteCommentClick(TeachingVideoCommentListAdapter adapter, HashMap item, AlertDialog alertDialog) {
        this.adapter = adapter;
        this.item = item;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        String text = adapter.context.getString(R.string.suretodeletethiscomments);
        // The id is read before any dialog is built, so an item without "id" throws here and
        // nothing new appears.
        String id = item.get("id").toString();
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(adapter.context), false);
        Window window = dialog.getWindow();
        // The layout supplies the text view and both buttons looked up below.
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new TeachingVideoDeleteCancelClickListener(adapter, dialog));
        window.findViewById(R.id.queren).setOnClickListener(new TeachingVideoCommentDeleteConfirmListener(adapter, dialog, id));
        // The earlier dialog closes only after the confirmation dialog has been set up.
        alertDialog.dismiss();
    }


}
