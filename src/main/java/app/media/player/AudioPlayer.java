/*
 * Plays an audio file through one shared MediaPlayer, reached through the static instance. play
 * resets the player, prepares it synchronously and starts it; stop halts it; the playing flag
 * records which of the two ran last.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer {

	public boolean playing = false;

	public AudioPlayer.PlayCallback callback;

	public void play(FileInputStream fis){

		try {
			// Tells the current callback first, so a listener of the earlier playback hears it
			// ended before the player is reset.
			if(callback != null) {callback.onStop();}
			player.reset();
			player.setDataSource(fis.getFD());
			player.prepare();

			player.start();
			playing = true;
		} catch (IOException e) {
			Log.e("MediaUtil","play error:"+e);
		}
	}

	public MediaPlayer player = new MediaPlayer();
	public void stop() {
		if (player != null && player.isPlaying()) { // MediaPlayer实例存在且正在播放时，停止播放     
			player.stop();
		}
		playing = false;
	}

	public static AudioPlayer instance = new AudioPlayer();

	public interface PlayCallback {

		void onStop();
	}
}
