/*
 * Handles a VoicePlayer MediaPlayer error by releasing the player and dropping it, then notifying
 * stop. VoicePlayer.play builds a new MediaPlayer when the field is null.
 */
package app.media.voice;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener{

	public final VoicePlayer player;

	public ErrorListener(VoicePlayer voicePlayer) {
		this.player = voicePlayer;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (player.mediaPlayer != null) {
			player.mediaPlayer.stop();
			player.mediaPlayer.release();
			player.mediaPlayer = null;
		}
		// Returning true skips onCompletion, so its reset is done here.
		player.prepared = false;
		player.callback.stop();
		return true;
	}
}
