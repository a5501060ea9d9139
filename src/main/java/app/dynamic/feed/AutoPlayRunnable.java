/*
 * Starts the video player in the first visible row of the fragment's list; loadVideos posts it
 * after the running tab's first page is set, so it runs after layout.
 */
package app.dynamic.feed;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class AutoPlayRunnable implements Runnable {
    public final LanguageVideoFragment owner;
    public AutoPlayRunnable(LanguageVideoFragment owner) { this.owner = owner; }
    @Override
    public void run() {
        // Only plays while DynamicMainActivity.currentPosition is 1; with no first child or no
        // player the NullPointerException is caught and ignored.
        try {
            IjkVideoView ijkVideoView = (IjkVideoView) owner.videoList
                    .getChildAt(0).findViewById(R.id.ijkview);
            if (DynamicMainActivity.currentPosition == 1) ijkVideoView.start();
        } catch (NullPointerException e) {}
    }
}
