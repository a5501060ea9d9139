/*
 * A click listener that does nothing; the FeedAdapter given to the constructor is not kept.
 */
package app.feed.ui;

import android.view.View;

public class ProfileVideoControllerNoOpClickListener implements View.OnClickListener {
    public ProfileVideoControllerNoOpClickListener(FeedAdapter feedAdapter) {
    }

    @Override
    public void onClick(View view) {
        // Empty click handler
    }
}
