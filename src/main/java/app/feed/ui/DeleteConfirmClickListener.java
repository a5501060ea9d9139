/*
 * On click, shows a confirmation dialog with the delete prompt from the EssayAdapter's activity.
 * Cancel is wired to EssayDismissDialogClickListener, and confirm to
 * DismissAndSendTextClickListener with the member id and the adapter's handler. It then closes the
 * popup that held the trigger.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

public class DeleteConfirmClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final String memberId;
    public final EssayAdapter holder;

    public DeleteConfirmClickListener(EssayAdapter essayFragment, String memberId, PopupWindow popupWindow) {
        this.holder = essayFragment;
        this.memberId = memberId;
        this.popupWindow = popupWindow;


    }

    @Override
    public void onClick(View v) {
        String message = holder.activity.getString(R.string.Suretodelete);
        Handler handler = holder.handler;
        AlertDialog dialog = new AlertDialog.Builder(holder.activity, R.style.newdialgsss).create();
        dialog.show();
        // The custom layout is set on the window only after show(), because AlertDialog installs
        // its own content when it is first shown, which would replace a layout set earlier.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new EssayDismissDialogClickListener(holder, dialog));
        window.findViewById(R.id.queren).setOnClickListener(new DismissAndSendTextClickListener(holder, dialog, memberId, handler));
        popupWindow.dismiss();
    }
}
