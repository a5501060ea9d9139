/*
 * Dialog click handler that opens DynamicReportActivity for the translation shown in
 * TranslationContextActivity. It passes the author's "mid", audit type "35", the static
 * translationId as firstId and the post "content" as text. The other ids and the media fields get
 * empty strings. The dialog is then dismissed.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class ReportDialogClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final AlertDialog dialog;

    public ReportDialogClickListener(TranslationContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        Intent intent = new Intent(activity, DynamicReportActivity.class);

        // startActivity sits inside the try, so a missing "mid" or "content" stops the report
        // screen from opening, yet the dialog still closes.
        try {
            intent.putExtra("toId", activity.detailObject.getString("mid").toString());
            // The audit type is sent as the string "35", the same value
            // TranslationPopupReportClickListener uses.
            intent.putExtra("auditObjectType", "35");
            intent.putExtra("firstId", TranslationContextActivity.translationId);
            intent.putExtra("secondId", "");
            intent.putExtra("thirdId", "");
            intent.putExtra("text", activity.detailObject.getString("content").toString());
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            activity.startActivity(intent);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        dialog.dismiss();
    }
}
