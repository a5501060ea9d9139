package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the "more" text once the content has 7 or more lines; INVISIBLE keeps its space.
 */
public class MatchLineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final MatchCardAdapter.ContestViewHolder holder;

    public MatchLineCountPreDrawListener(MatchCardAdapter adapter, MatchCardAdapter.ContestViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
        if (holder.contentText.getLineCount() >= 7) {
            holder.showMoreText.setVisibility(View.VISIBLE);
        } else {
            holder.showMoreText.setVisibility(View.INVISIBLE);
        }
        // Returning true lets drawing proceed; the listener has removed itself, so it runs once per
        // bind.
        return true;
    }
}
