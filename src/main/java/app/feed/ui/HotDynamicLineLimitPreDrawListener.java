/*
 * Runs once, just before the content text is drawn, when its line count is known. It removes
 * itself first so later draws do not run it again. At 7 or more lines it caps the text at 7 and
 * shows the show-more view; otherwise it hides that view with INVISIBLE, which keeps its space.
 * Returning true lets the draw proceed.
 */
package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class HotDynamicLineLimitPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    private final HotDynamicAdapter.DynamicViewHolder holder;
	public HotDynamicLineLimitPreDrawListener(HotDynamicAdapter adapter, HotDynamicAdapter.DynamicViewHolder holder) {
        this.holder = holder;
	}

    @Override
    public boolean onPreDraw() {
        holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (holder.contentView.getLineCount() >= 7) {
            holder.showMoreView.setVisibility(View.VISIBLE);
            holder.contentView.setMaxLines(7);
        } else {
            holder.showMoreView.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
