/*
 * When playback ends, stops the VoicePlayer's MediaPlayer, clears prepared so the next play
 * prepares again, and notifies its callback.
 */
package app.media.voice;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

	public final VoicePlayer player;

	public CompletionListener(VoicePlayer voicePlayer) {
		this.player = voicePlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.stop();
		player.prepared = false;
		player.callback.stop();
	}
}
