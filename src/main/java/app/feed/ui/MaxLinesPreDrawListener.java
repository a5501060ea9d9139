/*
 * Runs once, before the next draw of an essay's content text, to decide whether the text is long.
 * At 7 or more lines it caps the text at 7 lines and shows the show-more view; otherwise it hides
 * that view.
 */
package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class MaxLinesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HotEssayAdapter.EssayViewHolder holder;

    public MaxLinesPreDrawListener(HotEssayAdapter owner, HotEssayAdapter.EssayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first so the check runs only once; setMaxLines causes
        // another layout and draw, which would otherwise call it again.
        holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
        int lines = holder.contentText.getLineCount();
        if (lines >= 7) {
            holder.showMore.setVisibility(View.VISIBLE);
            holder.contentText.setMaxLines(7);
        } else {
            holder.showMore.setVisibility(View.INVISIBLE);
        }
        // True lets this draw proceed; the listener has already removed itself.
        return true;
    }

}
