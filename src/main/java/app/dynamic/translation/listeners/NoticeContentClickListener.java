/*
 * Opens the notice activity's translate dialog with the "content" field of its translationInfo,
 * then closes the AlertDialog.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import org.json.JSONException;

public class NoticeContentClickListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;
    public final AlertDialog dialog;

    public NoticeContentClickListener(NoticeTranslationContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // If translationInfo lacks "content", the exception is printed and no translate dialog
            // opens, but the dialog is still dismissed below.
            activity.showTranslateDialog(false, activity.translationInfo.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
