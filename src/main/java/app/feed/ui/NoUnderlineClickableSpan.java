/*
 * Clickable text span that posts empty message 56534 to the owning adapter's handler on tap and
 * draws its text with no underline and no shadow.
 */
package app.feed.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
	public final ReadMeFeedAdapter owner;

	public NoUnderlineClickableSpan(ReadMeFeedAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.handler.sendEmptyMessage(56534);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super applies the link colour and underline first; the two lines after remove the
		// underline and the shadow.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		ds.clearShadowLayer();
	}
}
