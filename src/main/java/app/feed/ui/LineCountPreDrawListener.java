package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class LineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final DynamicListAdapter.DynamicViewHolder holder;

    public LineCountPreDrawListener(DynamicListAdapter host, DynamicListAdapter.DynamicViewHolder holder) {

        this.holder =holder;
    }

    @Override
    public boolean onPreDraw() {
        holder.contextText.getViewTreeObserver().removeOnPreDrawListener(this);
        // Runs before the next draw only; seven or more lines cap the text at 7, while INVISIBLE keeps the
        // toggle's space.
        if (holder.contextText.getLineCount() >= 7) {
            holder.showMore.setVisibility(View.VISIBLE);
            holder.contextText.setMaxLines(7);
        } else {
            holder.showMore.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
