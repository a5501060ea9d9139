/*
 * Opens DynamicReportActivity to report one answer in the translation context screen, then
 * dismisses the dialog. The report extras are copied from the answer's map.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class TranslationAnswerReportClickListener implements View.OnClickListener {
    public final TranslationContextActivity activity;
    public final HashMap contentMap;
    public final AlertDialog dialog;

    public TranslationAnswerReportClickListener(TranslationContextActivity activity, HashMap contentMap, AlertDialog dialog) {
        this.activity = activity;
        this.contentMap = contentMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, DynamicReportActivity.class);
        // Each putMapValueInIntent call pairs a map key with an extra name: "memberId" with
        // "toId", "id" with "secondId" and "content" with "text". The static translationId goes in
        // as "firstId" and auditObjectType as "36".
        AppHelper.putMapValueInIntent(contentMap, "memberId", it, "toId");
        it.putExtra("auditObjectType", "36");
        it.putExtra("firstId", TranslationContextActivity.translationId);
        AppHelper.putMapValueInIntent(contentMap, "id", it, "secondId");
        it.putExtra("thirdId", "");
        AppHelper.putMapValueInIntent(contentMap, "content", it, "text");
        it.putExtra("imgUrl", "");
        it.putExtra("audioUrl", "");
        // No JSON is parsed here, so unlike NoticeReportClickListener nothing stops the report
        // screen from starting before the dismiss.
        activity.startActivity(it);
        dialog.dismiss();
    }
}
