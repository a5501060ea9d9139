/*
 * Copies the given text to the system clipboard, closes the dialog it came from and shows a
 * copy-success toast.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.view.View;

import com.garvira.fennodex.R;

import app.fennodex.core.AppUtils2;

public class CopyTextListener implements View.OnClickListener {
    private final String text;
    private final AlertDialog dialog;
    private final DynamicDetailAdapter owner;

    public CopyTextListener(DynamicDetailAdapter owner, String text, AlertDialog dialog) {
        this.owner = owner;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The service is looked up by the "clipboard" name through the owning
        // DynamicDetailAdapter's context and cast to ClipboardManager, whose setText replaces the
        // whole clip.
        ClipboardManager clipboardManager = (ClipboardManager) owner.context.getSystemService("clipboard");
        clipboardManager.setText(text);
        dialog.dismiss();
        AppUtils2.showLongToast(R.string.Copysuccess);
        dialog.dismiss();
    }
}
