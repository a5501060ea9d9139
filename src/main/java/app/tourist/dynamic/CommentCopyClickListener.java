/*
 * Copies a comment's text to the system clipboard, closes the comment dialog and shows a long
 * toast confirming the copy.
 */
package app.tourist.dynamic;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;

public class CommentCopyClickListener implements View.OnClickListener {
    public final CommentLoader commentLoader;
    public final String commentText;
    public final AlertDialog dialog;

    public CommentCopyClickListener(CommentLoader commentLoader,String commentText, AlertDialog dialog) {
        this.commentLoader = commentLoader;
        this.commentText = commentText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The clipboard service is taken from the loader's activity, so the loader must still hold
        // its activity when the button is tapped.
        ClipboardManager cm = (ClipboardManager) commentLoader.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(commentText);
        dialog.dismiss();
        AppUtils2.showLongToastRes(R.string.Copysuccess);
        dialog.dismiss();
    }
}
