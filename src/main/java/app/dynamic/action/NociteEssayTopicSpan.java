/*
 * Clickable text span that records the article's language id and name in ReadMeState, clears its
 * enabled flag, and returns to MainActivity with the starttype extra EssayContextActivity. It
 * draws without underline or shadow, keeping the link color.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONException;

public class NociteEssayTopicSpan extends ClickableSpan {
    public NociteEssayTopicSpan(NociteEssayContextActivity host) {
        this.host = host;
    }

    @Override public void onClick(View widget) {
        // The flag is cleared before the fields are read, so it stays false even if reading them
        // fails.
        ReadMeState.isEnabled = false;
        try {
            // If langId is stored and langName then throws, ReadMeState holds the new id with the
            // previous subject.
            ReadMeState.currentPageId = this.host.article.get("langId").toString();
            ReadMeState.currentSubject = this.host.article.get("langName").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // It is started even when the language fields could not be read.
        this.host.startActivity(new Intent(this.host, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "EssayContextActivity"));
    }

    @Override public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
    
    final NociteEssayContextActivity host;
}
