/*
 * Clickable text span that clears the shared language and pending-translation selection, then
 * returns to MainActivity. A click resets the static target fields on QueryConditionsActivity and
 * TranslationPendingState. It then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and a
 * "starttype" extra. Drawing strips the underline and shadow, so the span keeps only its color.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class ClearLanguageSpan extends ClickableSpan {

    /**
     * Its activity is the context used to start MainActivity.
     */
    public final TranslationDetailLoader host;

    public ClearLanguageSpan(TranslationDetailLoader host) {
        this.host = host;
    }

    public void onClick(View tv) {

        // All five static fields are reset before navigating, so the next screen that reads them
        // sees no language or pending translation chosen.
        QueryConditionsActivity.targetName = "";
        QueryConditionsActivity.targetId = "";
        TranslationPendingState.pendingTranslationId = "";
        TranslationPendingState.pendingNoticeId = "";
        TranslationPendingState.noticePending = false;

        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task and finishes
        // the activities above it, instead of stacking a new copy.
        host.activity.startActivity(new Intent(host.activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "TranslationContextActivity"));
    }

    public void updateDrawState(TextPaint ds) {

        super.updateDrawState(ds);

        // super applies the link color and an underline; clearing the underline afterward leaves
        // only the color.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
