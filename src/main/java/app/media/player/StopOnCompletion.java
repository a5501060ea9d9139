/*
 * Forwards a MediaPlayer completion event as onStop to one fixed PlayCallback, which must be
 * non-null when completion fires.
 */
package app.media.player;

import android.media.MediaPlayer;

public class StopOnCompletion implements MediaPlayer.OnCompletionListener {

	public final AudioPlayer.PlayCallback callback;

	public StopOnCompletion(AudioPlayer audioPlayer, AudioPlayer.PlayCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		callback.onStop();
	}
}
