/*
 * Sends empty message 4545 to the adapter's handler, then picks the controller icon from the
 * static MuteState.muted: voice_open when not muted, voice_close when muted. The message is only
 * queued, so the icon reflects the state before the handler processes it.
 */
package app.feed.ui;

import android.view.View;

import app.dramevia.listeners.media.MuteState;
import com.garvira.fennodex.R;

public class TeacherVideoVoiceToggleClickListener implements View.OnClickListener{
    private final TeachingVideoFeedAdapter.FeedViewHolder holder;
    private final TeachingVideoFeedAdapter adapter;
	public TeacherVideoVoiceToggleClickListener(TeachingVideoFeedAdapter adapter, TeachingVideoFeedAdapter.FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
	}

    @Override
    public void onClick(View v) {
        adapter.handler.sendEmptyMessage(4545);
        if (!MuteState.muted) {
            holder.videoController.setPlayIcon(R.drawable.voice_open);
        } else {
            holder.videoController.setPlayIcon(R.drawable.voice_close);
        }
    }
}
