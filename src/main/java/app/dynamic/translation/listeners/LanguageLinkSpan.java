/*
 * Clickable text span that copies the source and target language names and ids from the host's
 * detailObject into static fields of QueryConditionsActivity and TranslationPendingState. It then
 * restarts MainActivity with a starttype extra naming TranslationContextActivity. The span is
 * drawn without underline or shadow.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONException;

public class LanguageLinkSpan extends ClickableSpan {

    public final TranslationDetailLoader host;

    public LanguageLinkSpan(
            TranslationDetailLoader host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {

        // If any key is missing, the JSONException stops the copying part-way and leaves the
        // earlier fields set. The navigation below still happens.
        try {
            QueryConditionsActivity.targetName = this.host.activity.detailObject.getString("sLangName").toString();
            QueryConditionsActivity.targetId = this.host.activity.detailObject.getString("sLangId").toString();
            TranslationPendingState.pendingTranslationId = this.host.activity.detailObject.getString("tLangId").toString();
            TranslationPendingState.pendingNoticeId = this.host.activity.detailObject.getString("tLangName").toString();
            TranslationPendingState.noticePending = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
        // activities above it in the task.
        this.host.activity.startActivity(new Intent(this.host.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "TranslationContextActivity"));

    }
    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        tp.setUnderlineText(false);
        tp.clearShadowLayer();

    }
}
