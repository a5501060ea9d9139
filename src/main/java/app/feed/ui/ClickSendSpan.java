/*
 * A clickable text span that sends the MatchCardAdapter's handler an empty message with a fixed
 * code when tapped, and draws its text without underline or shadow.
 */
package app.feed.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSendSpan extends ClickableSpan {
    public final MatchCardAdapter adapter;

    public ClickSendSpan(MatchCardAdapter readAloudAdapter) {
        adapter = readAloudAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.sendEmptyMessage(0xdcd6);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the link colour first; the next two calls then remove the underline and
        // shadow.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
