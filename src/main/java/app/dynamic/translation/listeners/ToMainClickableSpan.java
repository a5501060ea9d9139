/*
 * Clickable text span that clears the static target fields on QueryConditionsActivity and the
 * pending translation and notice state in TranslationPendingState. It then returns to MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP and a "starttype" extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class ToMainClickableSpan extends ClickableSpan {

    private final NoticeTranslationLoadTask owner;

    public ToMainClickableSpan(NoticeTranslationLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        QueryConditionsActivity.targetName = "";
        QueryConditionsActivity.targetId = "";
        TranslationPendingState.pendingTranslationId = "";
        TranslationPendingState.pendingNoticeId = "";
        TranslationPendingState.noticePending = false;
        Intent intent = new Intent(owner.activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "TranslationContextActivity");
        owner.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies link color and an underline, so the underline is turned off after
        // it and any shadow is cleared.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
