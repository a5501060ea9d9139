/*
 * Before the body text draws, caps it at seven lines and shows the show-more view when it has
 * seven or more lines. Otherwise it makes that view invisible, which keeps its layout space.
 */
package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class LineLimitPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final TranslationPostListAdapter.TranslationHolder holder;

    public LineLimitPreDrawListener(TranslationPostListAdapter adapter, TranslationPostListAdapter.TranslationHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        if (this.holder.bodyText.getLineCount() >= 7) {
            this.holder.showMoreText.setVisibility(View.VISIBLE);
            this.holder.bodyText.setMaxLines(7);
        } else {
            this.holder.showMoreText.setVisibility(View.INVISIBLE);
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

}
