/*
 * Clickable text span in NociteEssayContextActivity that returns to MainActivity with the
 * starttype extra EssayContextActivity, and draws its text without underline or shadow.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class NociteEssayContextSpan extends ClickableSpan {
    public NociteEssayContextSpan(NociteEssayContextActivity host) {
        this.host = host;
    }

    @Override public void onClick(View widget) {
        // An existing MainActivity is brought forward and the activities above it are closed.
        this.host.startActivity(new Intent(this.host, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "EssayContextActivity"));
    }

    /**
     * super.updateDrawState applies the link color and underline; only the underline and shadow
     * layer are removed afterwards, so the text keeps the link color.
     */
    @Override public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
    
    final NociteEssayContextActivity host;
}
