/*
 * Replaces an actions dialog with a delete confirmation for one comment. A click builds a new
 * dialog from alertdialog_activity that shows the confirmation string. Its cancel view gets
 * ReadMeDeleteCancelClickListener, and its confirm view gets ConfirmClickListener with the owner's
 * keyword and the comment id. The original dialog is then dismissed.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.helper.AppHelper;

public class ReadMeCommentDeleteConfirmListener implements View.OnClickListener {
    private final HashMap item;
    private final AlertDialog dialog;
    private final CommentsAdapter owner;

    public ReadMeCommentDeleteConfirmListener(CommentsAdapter owner, HashMap item, AlertDialog dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The message, keyword and id are read here, so the confirm listener gets fixed
        // values rather than reading the owner later.
        CommentsAdapter owner = this.owner;
        String message = owner.context.getString(R.string.suretodeletethiscomments);
        String keyword = this.owner.keyword;
        // The item must carry an "id"; if it is missing, toString throws and no confirmation
        // dialog is built.
        String commentId = item.get("id").toString();
        // Ask for confirmation before deleting the comment
        AlertDialog confirmDialog = AppHelper.showDialog(new AlertDialog.Builder(owner.context), false);
        Window window = confirmDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new ReadMeDeleteCancelClickListener(owner, confirmDialog));
        window.findViewById(R.id.queren).setOnClickListener(new ConfirmClickListener(owner, keyword, commentId, confirmDialog));
        // The first dialog closes only after the second one has been shown.
        dialog.dismiss();
    }
}
