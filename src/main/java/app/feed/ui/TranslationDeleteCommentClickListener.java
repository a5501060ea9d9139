/*
 * Replaces an open dialog with a confirmation dialog for deleting one translation comment. It
 * builds a new AlertDialog showing the confirm text in the alertdialog_activity layout, and wires
 * cancel to DismissDialogClick and confirm to DeleteItemClickListener with the comment id. The
 * original dialog is dismissed last.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.helper.AppHelper;
import com.garvira.fennodex.R;

import java.util.HashMap;

public class TranslationDeleteCommentClickListener implements View.OnClickListener{
    private final HashMap map;
    private final TranslationCommentAdapter adapter;
    private final AlertDialog dialog;
	public TranslationDeleteCommentClickListener(TranslationCommentAdapter adapter, HashMap map, AlertDialog dialog) {
        this.adapter = adapter;
        this.map = map;
        this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        String text = adapter.context.getString(R.string.suretodeletethiscomments);
        // The id is read before anything is built; a missing id throws NullPointerException, and
        // no dialog appears.
        String id = map.get("id").toString();
        // confirmation dialog before deleting the comment
        AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(adapter.context), false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogClick(adapter, alertDialog));
        window.findViewById(R.id.queren).setOnClickListener(new DeleteItemClickListener(adapter, alertDialog, id));
        dialog.dismiss();
    }
}
