/*
 * Starts the video player in the first row currently laid out in the results list, which after
 * scrolling need not be data item 0. A missing row or missing player ends in the caught
 * NullPointerException, and nothing plays.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class PlayerStartRunnable implements Runnable {
    public final LSResultsActivity.AutoPlayCallback listener;

    public PlayerStartRunnable(LSResultsActivity.AutoPlayCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            IjkVideoView videoView = (IjkVideoView) listener.activity.loadMoreRecyclerView.getChildAt(0).findViewById(R.id.ijkview);
            videoView.start();
        } catch (NullPointerException e) {
            // no list item or player available yet
        }
    }
}
