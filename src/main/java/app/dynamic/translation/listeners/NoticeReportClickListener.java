/*
 * Opens DynamicReportActivity to report the shown notice translation, then closes the options
 * dialog. The report extras are filled from translationInfo and the static translationId.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class NoticeReportClickListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;
    public final AlertDialog dialog;

    public NoticeReportClickListener(NoticeTranslationContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, DynamicReportActivity.class);
        try {
            // toId comes from the "mid" field and text from "content". auditObjectType is passed
            // as "35", and the second and third ids and the media URLs are left empty.
            // TranslationAnswerReportClickListener instead sends "36" with an answer id as
            // secondId.
            it.putExtra("toId", activity.translationInfo.getString("mid").toString());
            it.putExtra("auditObjectType", "35");
            it.putExtra("firstId", NoticeTranslationContextActivity.translationId);
            it.putExtra("secondId", "");
            it.putExtra("thirdId", "");
            it.putExtra("text", activity.translationInfo.getString("content").toString());
            it.putExtra("imgUrl", "");
            it.putExtra("audioUrl", "");
            // If "mid" or "content" is missing, the report screen is not started, yet the dialog
            // is still dismissed below.
            activity.startActivity(it);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
