/*
 * Collapses a text view to seven lines and reveals a "show more" view once the text's line count
 * is known. It does this in a pre-draw callback because the line count is only valid after layout.
 * The listener removes itself on its first call, so the check runs once per registration.
 */
package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ReadMeLineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ReadMeFeedAdapter.ReadMeViewHolder holder;

    public ReadMeLineCountPreDrawListener(ReadMeFeedAdapter adapter, ReadMeFeedAdapter.ReadMeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first stops it from running again on every later frame.
        holder.contextView.getViewTreeObserver().removeOnPreDrawListener(this);
        int lines = holder.contextView.getLineCount();
        // Seven or more lines, for example 9, clamp the text to 7 lines and show the toggle.
        // Exactly 7 lines also shows the toggle, even though nothing is cut.
        if (lines >= 7) {
            holder.showMoreView.setVisibility(View.VISIBLE);
            holder.contextView.setMaxLines(7);
        } else {
            // INVISIBLE keeps the toggle's space in the layout, unlike GONE.
            holder.showMoreView.setVisibility(View.INVISIBLE);
        }
        // Returning true lets this frame draw.
        return true;
    }
}
