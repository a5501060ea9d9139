/*
 * Asks for confirmation before deleting a question. It opens a styled AlertDialog showing the
 * Suretodelete text, wires its cancel and confirm buttons, and closes the popup. Confirm passes
 * the question id and the owner's handler to DismissAndSendClickListener.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

public class QuestionDeleteConfirmListener implements View.OnClickListener {

    public final QuestionListAdapter owner;
    public final String id;
    public final PopupWindow popup;

    public QuestionDeleteConfirmListener(QuestionListAdapter owner, String id, PopupWindow popup) {
        this.owner = owner;
        this.id = id;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String message = owner.context.getString(R.string.Suretodelete);
        Handler handler = owner.handler;
        AlertDialog dialog = new AlertDialog.Builder(owner.context, R.style.newdialgsss).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new QuestionDeleteCancelClickListener(owner, dialog));
        window.findViewById(R.id.queren).setOnClickListener(new DismissAndSendClickListener(owner, dialog, id, handler));
        popup.dismiss();
    }
}
