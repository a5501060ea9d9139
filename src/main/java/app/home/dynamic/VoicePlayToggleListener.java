/*
 * Toggles the shared mute flag for the video player and updates the voice control to match. The
 * flag lives in the static MuteState.muted, so every reader of it sees the change.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;

import app.dramevia.ui.StandardVideoController;
import app.dramevia.listeners.media.MuteState;

public class VoicePlayToggleListener implements View.OnClickListener {
    public final TeacherVideoPresenter.DetailCallback holder;
    public final StandardVideoController voiceView;
    
    public VoicePlayToggleListener(TeacherVideoPresenter.DetailCallback holder, StandardVideoController voiceView) {
        this.holder = holder;
        this.voiceView = voiceView;
    }
    
    @Override
    public void onClick(View view) {
        Log.e("___________11111__________", "____________________" + voiceView.isPlayIconSelected());
        // Going from unmuted to muted deselects the control's button. If the player exists and is
        // playing, it is paused and muted and gets the voice_open icon.
        if (!MuteState.muted) {
            voiceView.setOnplayButtonSelect(false);
            MuteState.muted = true;
            if (this.holder.presenter.activity.getBinding().videoPlayer != null && this.holder.presenter.activity.getBinding().videoPlayer.isPlaying()) {
                this.holder.presenter.activity.getBinding().videoPlayer.pause();
                this.holder.presenter.activity.getBinding().videoPlayer.setMute(true);
                voiceView.setPlayIcon(R.drawable.voice_open);
            }
        } else {
            // Going from muted to unmuted selects the button. A playing player is paused, unmuted
            // and given the voice_close icon. When nothing is playing, only the flag and the
            // selection change.
            voiceView.setOnplayButtonSelect(true);
            MuteState.muted = false;
            if (this.holder.presenter.activity.getBinding().videoPlayer != null && this.holder.presenter.activity.getBinding().videoPlayer.isPlaying()) {
                this.holder.presenter.activity.getBinding().videoPlayer.pause();
                this.holder.presenter.activity.getBinding().videoPlayer.setMute(false);
                voiceView.setPlayIcon(R.drawable.voice_close);
            }
        }
    }
}
