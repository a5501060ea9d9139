/*
 * Starts the VoicePlayer's audio once asynchronous preparation finishes, notifies start, then sets
 * prepared.
 */
package app.media.voice;

import android.media.MediaPlayer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

	public final VoicePlayer player;

	public PreparedListener(VoicePlayer voicePlayer) {
		this.player = voicePlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.mediaPlayer.start(); // 开始播放   
		player.callback.start();
		// Once prepared is true, the next VoicePlayer.play call stops playback instead of
		// preparing again.
		player.prepared = true;
	}
}
