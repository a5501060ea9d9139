package app.feed.ui;

import android.view.View;

/**
 * Consumes clicks with no action. The adapter argument is not kept.
 */
public class EmptyClickListener3 implements View.OnClickListener {
    public EmptyClickListener3(FeedAdapter feedAdapter) {
    }

    @Override
    public void onClick(View view) {
        // Empty click handler
    }
}
