package app.feed.ui;

import android.view.View;

import app.dramevia.listeners.media.MuteState;

import com.garvira.fennodex.R;

/**
 * Toggles mute on the row's player and signals the owner's handler first.
 */
public class ContestResultVoiceToggleClickListener implements View.OnClickListener {

    public final DrameViaResultsAdapter owner;
    public final DrameViaResultsAdapter.DrameViaViewHolder holder;

    public ContestResultVoiceToggleClickListener(DrameViaResultsAdapter owner, DrameViaResultsAdapter.DrameViaViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessage(4545);
        // The branch depends on the shared MuteState.muted flag, not the player's own state;
        // this listener does not change the flag.
        if (!MuteState.muted) {
            holder.controller.setPlayIcon(R.drawable.voice_open);
            holder.videoView.setMute(true);
        } else {
            holder.controller.setPlayIcon(R.drawable.voice_close);
            holder.videoView.setMute(false);
        }
    }
}
