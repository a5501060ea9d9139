/*
 * Flips mute from the video controller's voice button. Every click updates the button's selected
 * state and the shared flag. The activity's videoView is touched only when it exists and is
 * playing.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;

import app.databinding.MediaDetailLayoutBinding;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;

/**
 * Toggles the static mute flag MuteState.muted, which every reader of that field
 * shares.
 */
public class VoiceToggleClickListener implements View.OnClickListener {
    public VoiceToggleClickListener(CommentAnswerTask.DynamicVideoHolder dynamicVideoHolder, StandardVideoController playerViewC) {
        holder = dynamicVideoHolder;
        player = playerViewC;
    }
    public final CommentAnswerTask.DynamicVideoHolder holder;
    public final StandardVideoController player;
    @Override
    public void onClick(View view) {
        Log.e("___________11111__________", "____________________" +
                player.isPlayIconSelected());

        // Muting deselects the play button and unmuting selects it, before the flag itself is
        // flipped.
        if (!MuteState.muted) {
            player.setOnplayButtonSelect(false);
            MuteState.muted = true;
            // When the video is absent or not playing, only the flag and the button selection
            // change. setMute and the icon are left alone.
            if (holder.presenter.activity.getBinding().videoView != null && holder.presenter.activity.getBinding().videoView.isPlaying()) {
                // A playing video is paused and its mute set to match the new flag. The icon is
                // swapped to voice_open after muting.
                holder.presenter.activity.getBinding().videoView.pause();
                holder.presenter.activity.getBinding().videoView.setMute(true);
                player.setPlayIcon(R.drawable.voice_open);
            }

        } else {
            player.setOnplayButtonSelect(true);
            MuteState.muted = false;
            if (holder.presenter.activity.getBinding().videoView != null && holder.presenter.activity.getBinding().videoView.isPlaying()) {
                // The unmuting path mirrors the muting one: pause, setMute(false), then the
                // voice_close icon.
                holder.presenter.activity.getBinding().videoView.pause();
                holder.presenter.activity.getBinding().videoView.setMute(false);
                player.setPlayIcon(R.drawable.voice_close);
            }
        }
    }
}
