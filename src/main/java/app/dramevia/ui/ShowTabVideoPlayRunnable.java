/*
 * Starts the video in the first child of the tab activity's recycler view, found by the ijkview
 * id, in the same way ShowTabVideoPauseRunnable pauses it.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class ShowTabVideoPlayRunnable implements Runnable{
    public final DrameViaTabActivity.TabVideoTask task;

    public ShowTabVideoPlayRunnable(
        DrameViaTabActivity.TabVideoTask task
    ) {
        this.task = task;
    }


    @Override
    public void run() {
        // getChildAt(0) is the first attached row, not necessarily adapter position 0; if it or
        // its ijkview is null, playback is skipped silently.
        try {
            IjkVideoView ijkVideoView = ((IjkVideoView) task.activity.recyclerView.getChildAt(0)
                .findViewById(R.id.ijkview));
            ijkVideoView.start();
        } catch (NullPointerException ignored) {
        }
    }
}
