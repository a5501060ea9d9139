/*
 * Toggles the shared MuteState flag from the video controller's play button and mirrors it in the
 * button's selected state; a selected button means not muted.
 */
package app.teacher.profile2;

import android.view.View;

import app.dramevia.listeners.media.MuteState;

public class PlayToggleClickListener implements View.OnClickListener {
    public final LoadProfileTask owner;

    public PlayToggleClickListener(LoadProfileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the flag: for example, muted false becomes true and the button is
        // deselected.
        if (!MuteState.muted) {
            owner.owner.videoController.setOnplayButtonSelect(false);
            MuteState.muted = true;
            // The current video is paused and re-muted only if the view exists and is playing.
            // Otherwise only the flag changes.
            if (owner.owner.activity.getBinding().videoView != null && owner.owner.activity.getBinding().videoView.isPlaying()) {
                owner.owner.activity.getBinding().videoView.pause();
                owner.owner.activity.getBinding().videoView.setMute(true);
            }
        } else {
            owner.owner.videoController.setOnplayButtonSelect(true);
            MuteState.muted = false;
            // Both branches pause the playing video before changing its mute state.
            if (owner.owner.activity.getBinding().videoView != null && owner.owner.activity.getBinding().videoView.isPlaying()) {
                owner.owner.activity.getBinding().videoView.pause();
                owner.owner.activity.getBinding().videoView.setMute(false);
            }
        }
    }
}
