/*
 * Pauses the video in the first child of the tab activity's recycler view, looked up by the
 * ijkview id.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class ShowTabVideoPauseRunnable implements Runnable{
    public final DrameViaTabActivity.TabVideoTask task;

    public ShowTabVideoPauseRunnable(
        DrameViaTabActivity.TabVideoTask task
    ) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any null along the way, such as an empty list or a row without that view, ends the
        // attempt silently with nothing paused.
        try {
            IjkVideoView ijkVideoView = ((IjkVideoView) task.activity.recyclerView.getChildAt(0)
                .findViewById(R.id.ijkview));
            ijkVideoView.pause();
        } catch (NullPointerException ignored) {
        }
    }
}
