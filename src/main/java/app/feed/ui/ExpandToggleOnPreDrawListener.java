package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ExpandToggleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MatchListAdapter.MatchViewHolder holder;

    public ExpandToggleOnPreDrawListener(MatchListAdapter matchListAdapter, MatchListAdapter.MatchViewHolder matchViewHolder) {
        this.holder = matchViewHolder;
    }

    @Override
    public boolean onPreDraw() {
        this.holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        int i = this.holder.contentView.getLineCount();

        // The toggle appears at 7 or more lines. INVISIBLE keeps its space, so the row height does
        // not jump.
        if (i >= 7) {
            holder.showMoreView.setVisibility(View.VISIBLE);
        } else {
            //otherwise hide show more
            holder.showMoreView.setVisibility(View.INVISIBLE);
        }

        // Returning true lets the draw proceed. The listener has removed itself, so this runs once
        // per bind.
        return true;
    }
}
