/*
 * Releases a feed row's player when its row leaves the window, unless that player is in full
 * screen.
 */
package app.dramevia.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class VideoPlayerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final DrameViaTabActivity activity;

    public VideoPlayerAttachListener(DrameViaTabActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        IjkVideoView holder = (IjkVideoView) view.findViewById(R.id.ijkview);
        // Rows without an ijkview are ignored.
        if (holder == null) return;
        // A full-screen player is kept, so scrolling its row away does not stop the video being
        // watched.
        if (!holder.fullScreen) {
            holder.release();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }
}
