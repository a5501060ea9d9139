/*
 * Clickable text span that copies the notice translation's source and target languages into shared
 * static state and returns to MainActivity. It reads sLangName, sLangId, tLangId and tLangName
 * from the host's translationInfo. It stores them in QueryConditionsActivity and
 * TranslationPendingState and clears noticePending. It then starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Drawing removes the underline and shadow.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONException;

public class LanguageSwitchSpan extends ClickableSpan {

    /**
     * The task whose activity supplies translationInfo and starts MainActivity.
     */
    public final NoticeTranslationLoadTask host;

    public LanguageSwitchSpan(NoticeTranslationLoadTask host) {
        this.host = host;
    }

    public void onClick(View tv) {

        try {
            QueryConditionsActivity.targetName = host.activity.translationInfo.getString("sLangName").toString();
            QueryConditionsActivity.targetId = host.activity.translationInfo.getString("sLangId").toString();
            // tLangId goes into pendingTranslationId and tLangName into pendingNoticeId, paired
            // exactly as written here.
            TranslationPendingState.pendingTranslationId = host.activity.translationInfo.getString("tLangId").toString();
            TranslationPendingState.pendingNoticeId = host.activity.translationInfo.getString("tLangName").toString();
            TranslationPendingState.noticePending = false;
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        host.activity.startActivity(new Intent(host.activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "TranslationContextActivity"));
    }

    public void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);

        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
