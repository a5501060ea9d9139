/*
 * Turns a click into a second dialog that asks the user to confirm deleting one comment, whose id
 * comes from the data map. The new dialog's cancel button gets a DialogDismissListener and its
 * confirm button a RemoveItemClickListener carrying that id. The dialog that held the clicked
 * button is then dismissed.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;

import java.util.HashMap;

public class CommentDeleteClickListener implements View.OnClickListener{
    public final QuestionCommentAdapter host;
    public final HashMap data;
    public final AlertDialog dialog;

    public CommentDeleteClickListener(QuestionCommentAdapter adapter, HashMap data, AlertDialog dialog) {
        host = adapter;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String title = host.context.getString(R.string.suretodeletethiscomments);
        String id = data.get("id").toString();
        final AlertDialog.Builder builder2 = new AlertDialog.Builder(host.context);
        final AlertDialog dialog2 = AppHelper.showDialog(builder2, false);
        Window window = dialog2.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(title);
        window.findViewById(R.id.quxiaos)
                .setOnClickListener(new DialogDismissListener(host, dialog2));
        window.findViewById(R.id.queren)
                .setOnClickListener(new RemoveItemClickListener(host, dialog2, id));
        // The dialog passed in by the caller closes here; dialog2 stays open, with its buttons
        // left to the two listeners set above.
        dialog.dismiss();
    }
}
