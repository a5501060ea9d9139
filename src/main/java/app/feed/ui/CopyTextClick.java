/*
 * Copies the given text to the system clipboard, reaching the clipboard service through the
 * adapter's activity, then closes the popup that offered the copy action.
 */
package app.feed.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CopyTextClick implements View.OnClickListener {

    public final PopupWindow popup;
    public final M2mMessageAdapter adapter;
    public final String content;

    public CopyTextClick(M2mMessageAdapter adapter, String content, PopupWindow window) {
        this.adapter = adapter;
        this.content = content;
        this.popup = window;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(content);
        // Dismissal follows the copy, so the popup closes only once the text has been handed to
        // the clipboard.
        popup.dismiss();
    }
}
