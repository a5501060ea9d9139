/*
 * Player listener for the intro video. Pause and start events show and hide the pause overlay, and
 * the remaining events are only logged.
 */
package app.teacher.profile2;

import android.view.View;

import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

public class VideoEventListener implements PlayerListener {
    /**
     * Kept only to reach the activity through owner.owner.
     */
    public final LoadProfileTask owner;

    public VideoEventListener(LoadProfileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        AppLog.logError("______setVideoListener_______", "__________onError_______________");
    }

    @Override
    public void onInfo(int what, int extra) {
        AppLog.logError("______setVideoListener_______", what + "__________onInfo_______________" + extra);
    }

    @Override
    public void onVideoPaused() {
        // Pause and start are the only events that change the UI, so the overlay visibility
        // follows whichever of the two came last.
        owner.owner.activity.getBinding().pauseOverlay.setVisibility(View.VISIBLE);
        AppLog.logError("______setVideoListener_______", "__________onVideoPaused______暂停了_________");
    }

    @Override
    public void onVideoStarted() {
        owner.owner.activity.getBinding().pauseOverlay.setVisibility(View.GONE);
        AppLog.logError("______setVideoListener_______", "__________onVideoStarted__________播放了_____");
    }

    @Override
    public void onPrepared() {
        AppLog.logError("______setVideoListener_______", "__________onPrepared_______________");
    }

    @Override
    public void onComplete() {
        AppLog.logError("______setVideoListener_______", "__________onComplete_______________");
    }
}
