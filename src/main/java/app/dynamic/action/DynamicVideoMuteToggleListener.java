/*
 * Toggles the static MuteState.muted flag on click and mirrors the new state on the detail
 * activity's play button and video view.
 */
package app.dynamic.action;

import android.view.View;

import app.databinding.ProfileDetailBinding;
import app.dramevia.listeners.media.MuteState;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicVideoMuteToggleListener implements View.OnClickListener {
    public final DynamicDetailedActivity activity;

    public DynamicVideoMuteToggleListener(DynamicDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is static, so any other code reading MuteState.muted sees the choice made here.
        if (!MuteState.muted){
            this.activity.videoController.setOnplayButtonSelect(false);
            MuteState.muted = true;
            // Muting pauses and mutes the video only while it is playing; a paused or absent video
            // view gets only the flag and button change.
            if (this.activity.getBinding().videoView != null) {
                if(this.activity.getBinding().videoView.isPlaying()){
                    this.activity.getBinding().videoView.pause();
                    this.activity.getBinding().videoView.setMute(true);
                }
            }
        }else {
            MuteState.muted = false;
            this.activity.videoController.setOnplayButtonSelect(true);
            if (this.activity.getBinding().videoView != null) {
                // Unmuting does not resume playback; mute is cleared on the video view only when
                // it is already playing.
                if(this.activity.getBinding().videoView.isPlaying()){
                    this.activity.getBinding().videoView.setMute(false);
                }
            }
        }
    }
}
