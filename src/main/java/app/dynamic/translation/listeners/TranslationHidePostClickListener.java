/*
 * Popup-menu click handler that toggles whether a translation post is hidden from the feed. When
 * the activity's isHidden is true, it starts TranslationUnhideTask for the static translationId
 * with no confirmation. Otherwise it builds a confirm AlertDialog from alertdialog_activity,
 * combining two strings into the message and relabeling the confirm button. It wires the cancel
 * and confirm buttons to DismissTranslationDialogListener and TranslationHideConfirmListener. The
 * popup is closed in both branches.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class TranslationHidePostClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow window;

    public TranslationHidePostClickListener(TranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    /**
     * When the post is already hidden, TranslationUnhideTask starts at once with no confirmation.
     * Otherwise a confirm dialog appears first.
     */
    public void onClick(View v) {

        if (activity.isHidden) {

            new TranslationUnhideTask(activity, TranslationContextActivity.translationId).start2();
            window.dismiss();

        } else {

            // The message is the hide question, a blank line, then the explanation that the post
            // will leave the news feed.
            String confirmMessage2 = activity.getString(R.string.Suretohidethispost) + "\n\n" + activity.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);

            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            // Touches outside the dialog are ignored, so it closes through its buttons or the back
            // key.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // The window is read after show(), so the custom layout replaces the default dialog
            // content.
            Window window2 = alertDialog.getWindow();

            window2.setContentView(R.layout.alertdialog_activity);
            ((TextView) window2.findViewById(R.id.alerdialg_text)).setText(confirmMessage2);
            ((TextView) window2.findViewById(R.id.queren)).setText(R.string.Hide);
            window2.findViewById(R.id.quxiaos).setOnClickListener(new DismissTranslationDialogListener(activity, alertDialog));
            // The confirm listener gets both the activity and the dialog, so it can act and then
            // close the dialog.
            window2.findViewById(R.id.queren).setOnClickListener(new TranslationHideConfirmListener(activity, alertDialog));
            window.dismiss();
        }
        window.dismiss();
    }
}
