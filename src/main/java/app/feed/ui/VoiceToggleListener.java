/*
 * On a click, sends code 4545 to the owning LanguageVideoAdapter's handler, then sets the row's
 * icon and mute from the shared MuteState.muted flag.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import app.dramevia.listeners.media.MuteState;

public class VoiceToggleListener implements View.OnClickListener {
    private final LanguageVideoAdapter.ItemHolder holder;
    private final LanguageVideoAdapter owner;

    public VoiceToggleListener(LanguageVideoAdapter owner, LanguageVideoAdapter.ItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        owner.handler.sendEmptyMessage(4545);
        // sendEmptyMessage only queues the message, so on a shared looper this check reads the
        // flag before the handler runs. When not muted, the row gets the voice_open icon and the
        // video is muted.
        if (!MuteState.muted) {
            holder.videoController.setPlayIcon(com.garvira.fennodex.R.drawable.voice_open);

            holder.videoView.setMute(true);
        } else {
            holder.videoController.setPlayIcon(com.garvira.fennodex.R.drawable.voice_close);

            holder.videoView.setMute(false);
        }
    }
}
