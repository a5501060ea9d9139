package app.feed.ui;

import android.view.View;
import android.view.ViewTreeObserver;

    /**
     * Runs once, before the row's next draw; returning true lets the draw go ahead.
     */
    public class QuestionMaxLinesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final HotQuestionAdapter.QuestionViewHolder holder;

        public QuestionMaxLinesPreDrawListener(HotQuestionAdapter questionAdapter, HotQuestionAdapter.QuestionViewHolder questionViewHolder) {
            this.holder = questionViewHolder;
        }

        @Override
        public boolean onPreDraw() {
            holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
            // Long content is cut to seven lines and the "more" control is shown
            if (holder.contentView.getLineCount() >= 7) {
                holder.showMore.setVisibility(View.VISIBLE);
                holder.contentView.setMaxLines(7);
            } else {
                // INVISIBLE rather than GONE keeps the space of the "more" control, so the row
                // height stays the same.
                holder.showMore.setVisibility(View.INVISIBLE);
            }
            return true;
        }
    }
