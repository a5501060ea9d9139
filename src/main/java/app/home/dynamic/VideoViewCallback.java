/*
 * Player listener that reacts only to play: onPlay stores the binding's videoPlayer as the
 * presenter's videoView, and all other callbacks are empty.
 */
package app.home.dynamic;

import app.databinding.ProfileBinding;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

public class VideoViewCallback implements PlayerListener {
    public final TeacherVideoPresenter.DetailCallback holder;

    public VideoViewCallback(TeacherVideoPresenter.DetailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int currentPosition, int duration) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {
        // This is set on each play rather than at construction, so videoView stays unset until
        // playback first starts.
        holder.presenter.videoView = holder.presenter.activity.getBinding().videoPlayer;
    }

    @Override
    public void onStop() {

    }
}
