/*
 * Handles the hide/unhide menu item for the current notice translation. When the activity's hidden
 * flag is set, it starts NoticeTranslationUnhideTask at once. Otherwise it shows a custom
 * confirmation dialog with confirm and cancel buttons wired to listeners. The popup menu is
 * dismissed on both paths.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class NoticeTranslationHidePostClickListener implements View.OnClickListener {

    private final NoticeTranslationContextActivity activity;
    private final PopupWindow popup;

    public NoticeTranslationHidePostClickListener(NoticeTranslationContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.hidden) {
            new NoticeTranslationUnhideTask(this.activity, NoticeTranslationContextActivity.translationId).execute();
            this.popup.dismiss();
        } else {
            // The message joins two string resources with a blank line between them.
            String message = this.activity.getString(R.string.Suretohidethispost) + "\n\n"
                    + this.activity.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
            AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its window gets the custom layout, because AlertDialog
            // installs its own content when first shown. Setting the layout earlier would let that
            // content replace it.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
            // Cancel only dismisses. Confirm is handled by NoticeTranslationHideConfirmListener.
            window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogListener(this.activity, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new NoticeTranslationHideConfirmListener(this.activity, dialog));
            this.popup.dismiss();
        }
        this.popup.dismiss();
    }
}
