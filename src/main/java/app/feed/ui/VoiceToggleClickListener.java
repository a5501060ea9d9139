/*
 * Mute button: it posts empty message 4545 to the owning adapter's handler, then sets the row
 * controller's icon from MuteState.muted, voice_open when unmuted and voice_close when muted.
 */
package app.feed.ui;

import android.view.View;

import app.dramevia.listeners.media.MuteState;

import com.garvira.fennodex.R;

public class VoiceToggleClickListener implements View.OnClickListener {
	public final FeedAdapter owner;
	public final FeedAdapter.FeedViewHolder holder;

	public VoiceToggleClickListener(FeedAdapter owner, FeedAdapter.FeedViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		owner.handler.sendEmptyMessage(4545);
		if (!MuteState.muted) {
			holder.videoController.setPlayIcon(R.drawable.voice_open);
		} else {
			holder.videoController.setPlayIcon(R.drawable.voice_close);
		}
	}
}
